package com.jalnovel.appNYB2.util;

import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * A scan gun is a hardware keyboard: it types the code one key at a time and ends it with
 * ENTER. This collects those keys and hands each complete code to the listener.
 */
public class ScanGunKeyEventHelper {

    private OnScanSuccessListener mOnScanSuccessListener;
    private final StringBuilder mCodeBuffer = new StringBuilder();

    public ScanGunKeyEventHelper(OnScanSuccessListener onScanSuccessListener) {
        mOnScanSuccessListener = onScanSuccessListener;
    }

    /**
     * Keys of a hardware keyboard that type a character, SHIFT (for capitals) or ENTER. The soft
     * keyboard (VIRTUAL_KEYBOARD) and keys such as BACK are left alone.
     */
    public boolean isScanGunEvent(KeyEvent event) {
        if (event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return false;
        }
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
                || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT
                || event.getUnicodeChar() != 0;
    }

    /**
     * Each key press adds its character (with the SHIFT state it was pressed with); ENTER
     * delivers the collected code and starts a new one.
     */
    public void analysisKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (mCodeBuffer.length() > 0 && mOnScanSuccessListener != null) {
                String barcode = mCodeBuffer.toString();
                mCodeBuffer.setLength(0);
                mOnScanSuccessListener.onScanSuccess(barcode);
            }
            return;
        }
        int unicodeChar = event.getUnicodeChar();
        if (unicodeChar != 0) {
            mCodeBuffer.append((char) unicodeChar);
        }
    }

    /**
     * True when a hardware keyboard with letters (which a scan gun reports itself as) is
     * connected.
     */
    public boolean hasScanGun() {
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device != null && !device.isVirtual()
                    && (device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                    && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        mCodeBuffer.setLength(0);
        mOnScanSuccessListener = null;
    }

    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }
}
