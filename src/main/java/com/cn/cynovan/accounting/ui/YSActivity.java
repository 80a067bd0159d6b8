/*
 * Lets the user enter a budget, stores it as an int under the yusuan key, posts a
 * BACK_HOME_FRAGMENT event and closes. onCreate sets the layout before init so that the views init
 * looks up exist.
 */
package com.cn.cynovan.accounting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cynovan.accounting.bean.MessageEvent;
import com.cn.cynovan.accounting.utils.PreferencesUtils;
import com.cn.cynovan.sdfwegeg.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for setting the monthly budget that the home tab reads under the "yusuan" preference.
 */
public class YSActivity extends BasicActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText et_amount;

    @Override
    public void init() {
        super.init();
        tvTitle = findViewById(R.id.tv_title);
        et_amount = findViewById(R.id.et_amount);

        tvTitle.setText("Budget");

        // The back button closes the screen without saving anything.
        findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_determine).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_determine) { // 确定
            // Appending an empty string turns the editable text into a String; blank input gives
            // an empty string and is refused below.
            String 预算 = et_amount.getText() + "";
            if (TextUtils.isEmpty(预算)) {
                Toast.makeText(YSActivity.this, "Please complete the form", Toast.LENGTH_LONG).show();
                return;
            }
            // Stored as an Integer so PreferencesUtils writes it with putInt; readers must pass an
            // Integer default to get it back.
            PreferencesUtils.put(YSActivity.this, "yusuan", Integer.valueOf(预算));
            // The home tab recounts with the new budget before this screen closes.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.BACK_HOME_FRAGMENT));
            // Closing only after the save and the event means the home tab is shown again with the
            // stored value.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys);
        init();
    }
}
