/*
 * Shows one screen in one of two modes chosen by the int extra "detail". Mode 0, also the default
 * when the extra is absent, is a text form whose submit button only checks that the field is not
 * empty, shows a toast and closes; nothing is stored or sent. Mode 1 reuses the same field as a
 * read-only display of a fixed policy text and hides the submit button. onCreate sets the layout
 * before calling init, because init looks up views by id.
 */
package com.cn.cynovan.accounting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cynovan.sdfwegeg.R;

public class FankuiActivity extends BasicActivity {

    private EditText et_content;
    private TextView tv_submit;
    private TextView tvTitle;
    /**
     * 0 for the form, 1 for the policy text; any other value keeps the layout's own title and an
     * editable field with its submit button.
     */
    private int type;

    @Override
    public void init() {
        super.init();
        // The "ib" view acts as a back button and just closes the screen.
        findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only catches zero-length text, so input of just spaces counts
                // as filled in and passes.
                if (TextUtils.isEmpty(et_content.getText().toString())){
                    Toast.makeText(FankuiActivity.this, "please fill in ", Toast.LENGTH_LONG).show();
                }else {
                    // The success toast is shown and the screen closed, but the entered text is
                    // not kept anywhere in this class.
                    Toast.makeText(FankuiActivity.this, "submit successful ", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
        // A missing "detail" extra falls back to 0, the form mode.
        type = getIntent().getIntExtra("detail", 0);
        if (type == 0){
            tvTitle.setText("Feedback");
        }else if (type == 1){
            tvTitle.setText("Privacy polocy");
            // One fixed text built by concatenation; each "\n" starts a new line in the field.
            String string = "The privacy policy respects and protects the personal privacy of all users of online services. In order to " +
                    "provide you with services, our privacy policy covers the channels through which we collect, use, disclose, transmit, " +
                    "and store your information. However, privacy policies should be highly cautious in handling such information. This " +
                    "privacy policy may be updated from time to time. By agreeing to the privacy policy service usage agreement, you fully " +
                    "agree to this privacy policy. This privacy policy is an integral part of the privacy policy network service usage " +
                    "agreement. You do not need to provide the personal information we request, but in many cases, if you choose not to " +
                    "provide it, we will not be able to provide you with our products or services, nor will we be able to answer any " +
                    "questions you may have.\n" +
                    "Introduction\n" +
                    "You acknowledge the matters related to your use and will collect, store, use, disclose, and protect your " +
                    "personal information during this period.\n" +
                    "1. How do we collect information\n" +
                    "Based on the principles of legality, legality, and necessity, we only collect the information necessary to " +
                    "achieve product functionality. The main sources of personal information collected by our company include: " +
                    "information provided by you, information obtained during the use of our products or services, and information related " +
                    "to you shared by third-party manufacturers. We may collect and use your personal information for the purpose of the " +
                    "following product features. If you do not provide relevant information or do not agree to our collection of relevant " +
                    "information, you may not be able to register as our user or enjoy certain services we provide, or achieve good service results.\n" +
                    "1. The information you submitted through our customer service or the information you submitted during our event. In " +
                    "order to contact you in a timely manner and provide feedback on customer service issues or related event information, " +
                    "you can provide us with your contact information for timely communication.\n" +
                    "2. Device Information\n" +
                    "Device information refers to information about the devices on which you use our products or services. In order to make " +
                    "necessary product and service adaptations and provide security services for your device, when you use Sogou products or " +
                    "services, your device name, device model, device identifier, operating system and application version, language settings, " +
                    "resolution, service provider network ID (PLMN), and other relevant information will be collected. Collecting this " +
                    "information is to help us conduct vulnerability analysis, ensure your normal use of our products and services, improve " +
                    "and optimize our product experience, and protect the security of your account. Unless otherwise specified in this policy, " +
                    "we will not provide your equipment information to any third-party manufacturers. But we cannot guarantee that other " +
                    "third-party manufacturers will not obtain your device information through other channels, nor will they combine other " +
                    "information to identify your personal identity. Any losses caused by this will be recovered by you from the third-party " +
                    "manufacturer. If you do not want us to collect information about your device, we may not be able to provide you with normal services.\n" +
                    "3. Log information\n" +
                    "Due to service security reasons, when you use products and services, the system may automatically collect certain " +
                    "information through cookies or other methods and store it in server logs. This type of information may include\n" +
                    "Detailed information about your use of our products and services, which may include the network you are using";
            // Making the field unfocusable stops the keyboard and editing, so the text can only be
            // read.
            et_content.setFocusable(false);
            et_content.setText(string);
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            tv_submit.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, since init calls findViewById.
        setContentView(R.layout.activity_fankui);
        init();
    }
}
