/*
 * Runs the intro screen, which offers a language switch and a continue button leading to
 * InstructionsActivity. The language control's label names the other language, based on App.local.
 * Tapping it opens a two-button dialog. Picking a language other than the current one stores it
 * under "key_local" in App.sPref and passes it to App.setLocale, while picking the current one
 * only closes the dialog. Continue starts InstructionsActivity and finishes this activity.
 */
package com.zalnolor.webapps.benitmore_vert.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalnolor.webapps.benitmore_vert.R;
import com.zalnolor.webapps.benitmore_vert.app.App;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        AppCompatButton btn_continue = (AppCompatButton) findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);

        // The label shows the language the user would switch to: "English" when App.local is "ar"
        // in any case, otherwise the Arabic name.
        TextView chooseLanguageBtn = (TextView) findViewById(R.id.choose_language_btn);
        if (App.local.equalsIgnoreCase("ar"))
            chooseLanguageBtn.setText("English");
        else
            chooseLanguageBtn.setText("العربية");
        chooseLanguageBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The language control is handled before the switch; its id matches no case there, so it
        // just reaches default.
        if (v.getId() == R.id.choose_language_btn)
            LanguageDialog();

        switch (v.getId()) {
            case R.id.btn_continue:
                startActivity(new Intent(this, InstructionsActivity.class));

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog in code: a bold, centered message view, with English as the positive
     * button and Arabic as the negative one.
     */
    private void LanguageDialog() {
        // Read once when the dialog opens and kept final, so both button listeners can read it and
        // skip saving when the chosen language is already active.
        final String currentLocale = App.getCurrentLocale(this);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog).create();

        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        params.setMargins(15,15,15,15);

        TextView myMsg = new TextView(this);
        myMsg.setText(getString(R.string.lang_msg));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setLayoutParams(params);
        myMsg.setTypeface(null, Typeface.BOLD);
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it
        // a second time.
        myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.third_text_size));
        myMsg.setTextColor(getResources().getColor(R.color.primary_darker));

        alertDialog.setView(myMsg);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "English", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (!currentLocale.equalsIgnoreCase("en")) {
                            // The choice is saved under "key_local" with apply, which commits in
                            // the background, before App.setLocale is called with the same code.
                            SharedPreferences.Editor editor = App.sPref.edit();
                            editor.putString("key_local", "en");
                            editor.apply();
                            App.setLocale(IntroActivity.this, "en");
                        }
                        dialog.dismiss();
                    }
                });

        // Mirrors the English handler with "ar": it saves and applies only when the current locale
        // differs.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "عربي", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (!currentLocale.equalsIgnoreCase("ar") ) {
                            SharedPreferences.Editor editor = App.sPref.edit();
                            editor.putString("key_local", "ar");
                            editor.apply();
                            App.setLocale(IntroActivity.this, "ar");
                        }
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
        // getButton is called after show because the dialog's buttons exist only once it has been
        // created.
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // One LayoutParams object, taken from the positive button, is given weight 10 and
        // centered, then set on both buttons, so they share these settings.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParams.weight = 10;
        layoutParams.gravity = Gravity.CENTER;
        btnPositive.setLayoutParams(layoutParams);
        btnNegative.setLayoutParams(layoutParams);
    }
}
