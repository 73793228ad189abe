/*
 * Shows the usage steps as styled HTML in a TextView and moves on to HomeActivity when the
 * continue button is pressed. onCreate picks the Arabic or English HTML string from App.local,
 * converts it with Html.fromHtml and makes its link tappable. onClick then starts HomeActivity and
 * finishes this screen, so it is left off the back stack.
 */
package com.zalnolor.webapps.benitmore_vert.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zalnolor.webapps.benitmore_vert.R;
import com.zalnolor.webapps.benitmore_vert.app.App;

public class InstructionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * English instruction markup, rendered through Html.fromHtml; each list item carries its own
     * number in the text.
     */
    String html = "<h2><font color=\"#004080\">HOW TO USE IT:</font></h2>\n" +
            "<ol>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">1. Register at examplecorp website</font>&nbsp;&nbsp;\n" +
            "&nbsp;&nbsp;<font color=\"#3366ff\"><a href=\"http://www.examplecorp.example\"><font color=\"#808080\">www.examplecorp.example</font></a></font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">2. Go to SB5-R mobile application page.</font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">3. Buy the number of reports that you need</font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">4. After purchasing the needed reports, open the application and follow the instructions</font></h6>\n" +
            "</li>\n" +
            "</ol>";

    /**
     * Arabic counterpart of html, with the same structure, colors and link, used when App.local is
     * "ar".
     */
    String htmlAr = "<h2><font color=\"#004080\">كيف تستخدم التطبيق:</font></h2>\n" +
            "<ol>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">1. قم بالتسجيل في موقع المؤسسة</font>&nbsp;&nbsp;\n" +
            "&nbsp;&nbsp;<font color=\"#3366ff\"><a href=\"http://www.examplecorp.example\"><font color=\"#808080\">www.examplecorp.example</font></a></font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">2. إذهب إلي صفحة تطبيق مقياس ستانفورد-بينية علي الموبايل</font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">3. قم بشراء عدد التقارير التي تحتاجها</font></h6>\n" +
            "</li>\n" +
            "<li>\n" +
            "<h6><font color=\"#808080\">4. بعد شراء التقارير التي تحتاجها افتح التطبيق واتبع الخطوات لاستخراج التقرير</font></h6>\n" +
            "</li>\n" +
            "</ol>";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        TextView content = (TextView) findViewById(R.id.content);
        AppCompatButton btn_continue = (AppCompatButton) findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);

        // Any value other than "ar", compared ignoring case, falls back to the English markup.
        if (App.local.equalsIgnoreCase("ar")) {
            content.setText(Html.fromHtml(htmlAr));
        }
        else {
            content.setText(Html.fromHtml(html));
        }
        // Without LinkMovementMethod the anchor is drawn, but tapping it does not open the link.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                startActivity(new Intent(this, HomeActivity.class));

                // Finishing here removes this screen, so Back from HomeActivity does not return to
                // the instructions.
                finish();
                break;
            default:
                break;
        }
    }
}
