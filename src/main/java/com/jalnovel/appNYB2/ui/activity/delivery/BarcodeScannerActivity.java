/*
 * Receives barcodes either from a hardware scan gun or from a camera scan, and passes them to
 * ApplySaleActivity. Key events pass through dispatchKeyEvent into ScanGunKeyEventHelper, which
 * calls back onScanSuccess with the assembled barcode. Tapping the toolbar icon starts the zxing
 * CaptureActivity, and its result is routed in onActivityResult. A Bluetooth broadcast receiver,
 * registered in init and unregistered in onDestroy, shows a toast when the adapter or connection
 * state changes. init creates the helper that dispatchKeyEvent, onResume and onDestroy all use.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.ScanGunKeyEventHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class BarcodeScannerActivity extends BaseNewActivity implements ScanGunKeyEventHelper.OnScanSuccessListener, View.OnClickListener {

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private Context mContext;

    //返回
    @Bind(R.id.iv_toolbar_back)
    ImageButton iv_toolbar_back;
    //标题栏
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        iv_toolbar_back.setImageResource(R.drawable.back_button);
        tv_title_name.setText("扫码");
        iv_toolbar_back.setOnClickListener(this);
        mContext = this;
        // The receiver registered here is paired with the unregisterReceiver call in onDestroy.
        registerBoradcastReceiver();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Events the helper attributes to the scan gun are consumed by returning true, so they
        // never reach focused views. All other events go through normal dispatch.
        if (mScanGunKeyEventHelper.isScanGunEvent(event)) {
            // 处理扫描枪扫描结果,获取扫描结果
            mScanGunKeyEventHelper.analysisKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the toast appears each time the screen returns while
        // hasScanGun reports no device.
        if (!mScanGunKeyEventHelper.hasScanGun()) {
            Toast.makeText(mContext, "未检测到扫码枪设备", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateChangeReceiver);
        mScanGunKeyEventHelper.onDestroy();
    }

    @Override
    public void onScanSuccess(String barcode) {
        Bundle bundle = new Bundle();
        // The trimmed barcode goes under the "result" key, the same key used for camera scans in
        // onActivityResult.
        bundle.putString("result", barcode.trim());
        startActivity(new Intent(this, ApplySaleActivity.class).putExtras(bundle));
    }

    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectionStateFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);


        // One receiver serves both filters; the single unregisterReceiver in onDestroy removes
        // both registrations.
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, connectionStateFilter);
    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions show the same toast; no state values are read from the Intent.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                Toast.makeText(BarcodeScannerActivity.this, "蓝牙设备连接状态已变更", Toast.LENGTH_SHORT).show();

            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                Toast.makeText(BarcodeScannerActivity.this, "蓝牙设备连接状态已变更", Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_toolbar_back: {
                // Tapping the toolbar icon opens the camera scanner configured below. Its result
                // returns under REQUEST_CODE_SCAN.
                Intent intent = new Intent(this, CaptureActivity.class);
                /*ZxingConfig是扫码界面的配置类*/
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);   //是否播放扫描声音
                config.setShake(true);      //是否震动
                config.setDecodeBarCode(false);  //是否扫描条形码
                config.setReactColor(R.color.white);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.white);//设置扫描框边框颜色
                config.setFullScreenScan(false);    //是否全屏扫描

                intent.putExtra("zxingConfig", config);
                intent.putExtra("SCAN_FORMATS", "DATA_MATRIX");
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
            break;
        }
    }

    /**
     * This is an instance field initialised at construction, so it already holds 111 when onClick
     * runs, even though it is declared further down.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描二维码回调
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                //条形码处理
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    LogUtil.d("Feng", "扫描结果：" + codedContent);
                    // Two literal values are routed specially: "扫码枪" (scan gun) reopens this
                    // screen, and "手动录入" (manual entry) opens ApplySaleActivity with no result.
                    // Any other text is forwarded as "result".
                    if (codedContent.equals("扫码枪")) {
                        Intent intent=new Intent(this,BarcodeScannerActivity.class);
                        startActivity(intent);
                    }else if (codedContent.equals("手动录入")) {
                        Intent i=new Intent(this,ApplySaleActivity.class);
                        startActivity(i);
                    }else{
                        Intent i=new Intent(this,ApplySaleActivity.class);
                        i.putExtra("result",codedContent);
                        startActivity(i);
                    }


                } else {
                    // A successful scan that returns no Intent only shows a toast; nothing is
                    // launched.
                    RxToast.normal("暂无二维码信息");
                }


            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_barcode_scanner;
    }

}
