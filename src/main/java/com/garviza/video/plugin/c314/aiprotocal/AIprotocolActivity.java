package com.garviza.video.plugin.c314.aiprotocal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivity;
import com.garviza.video.plugin.devicecompat.DeviceModelCodes;
import com.zendanor.video.base.context.BaseActivity;

import app.VelravikApplication;

/**
 * The AI service agreement. Once the user has agreed (now or before), the AI settings open in
 * its place.
 */
public class AIprotocolActivity extends BaseActivity implements AiProtocolCallback {

    String deviceId;
    AiProtocol protocol;

    public static void start(Context context, String deviceId, boolean hasFaceDetection) {
        Intent intent = new Intent(context, AIprotocolActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("has_face_detection", hasFaceDetection);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        TextView terms = new TextView(this);
        terms.setText(R.string.ai_protocol_text);
        Button agree = new Button(this);
        agree.setText(R.string.ai_protocol_agree);
        content.addView(terms);
        content.addView(agree);
        setContentView(content);
        protocol = new AiProtocol(this);
        agree.setOnClickListener(v -> protocol.accept());
        protocol.getAIprotocolState();
    }

    @Override
    public void onGetAiProtocolState(boolean agreed) {
        if (agreed) {
            onOpenAIprotocolSuccess();
        }
    }

    @Override
    public void onOpenAIprotocolSuccess() {
        // Agreed: the app is in silent (AI agreed) mode, as after the live view's AI tip, and the
        // AI settings open as the settings' AI row opens them in that mode.
        VelravikApplication.getInstance().setSilentMode(true);
        if (DeviceModelCodes.isDz01Model()) {
            HouseGuardSettingActivity.start(this, deviceId);
        } else {
            SettingAIActivity.start(this, deviceId);
        }
        finish();
    }

    @Override
    public void onOpenAIprotocolFail() {
    }
}
