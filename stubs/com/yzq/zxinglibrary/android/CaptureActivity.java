// Stand-in for the yzq zxing scanner (not served by any registry here): only the members this app calls, written from its callers.
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The scanner screen without a camera: the code is typed in and confirmed. The buttons 扫码枪 and
 * 手动录入 return their own label, which the callers handle. Every answer comes back with
 * RESULT_OK and the text in the "codedContent" extra.
 */
public class CaptureActivity extends AppCompatActivity {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        etCode = new EditText(this);
        etCode.setHint("请输入条码");
        etCode.setSingleLine();
        root.addView(etCode);

        Button btConfirm = new Button(this);
        btConfirm.setText("确定");
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(CaptureActivity.this, "请输入条码", Toast.LENGTH_SHORT).show();
                    return;
                }
                returnContent(code);
            }
        });
        root.addView(btConfirm);

        root.addView(labelButton("扫码枪"));
        root.addView(labelButton("手动录入"));
        setContentView(root);
    }

    /** A button that returns its own label as the scanned content. */
    private Button labelButton(final String label) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnContent(label);
            }
        });
        return button;
    }

    private void returnContent(String content) {
        setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        finish();
    }
}
