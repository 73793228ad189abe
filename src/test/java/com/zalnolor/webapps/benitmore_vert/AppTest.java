/*
 * Drives the app's screens under Robolectric to check the path from intro to instructions to home,
 * and the language switch. Helpers read a TextView's text, click a view and return the intent it
 * started, open the language dialog and read its message, and press a dialog button and then run
 * the main looper. The language tests go through App's static sPref and local fields: a switch
 * saves key_local and recreates the intro screen, and a saved key is applied again when
 * App.onCreate runs.
 */
package com.zalnolor.webapps.benitmore_vert;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnolor.webapps.benitmore_vert.activities.HomeActivity;
import com.zalnolor.webapps.benitmore_vert.activities.InstructionsActivity;
import com.zalnolor.webapps.benitmore_vert.activities.IntroActivity;
import com.zalnolor.webapps.benitmore_vert.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view with the given id and returns the activity that the click started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Robolectric records started intents instead of launching them; this returns the oldest
        // one not yet read.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the language dialog and returns its message. */
    private static String openLanguageDialog(Activity intro) {
        intro.findViewById(R.id.choose_language_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read from the appcompat custom container, so the dialog content must be a
        // custom view whose first child is a TextView.
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        return ((TextView) custom.getChildAt(0)).getText().toString();
    }

    /** Picks a dialog button; its click is posted to the main looper. */
    private static void pick(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Running the looper executes the posted click handler and the dismissal before the assert
        // checks that the dialog is closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launcherIntentStartsAppAndIntro() {
        Application app = RuntimeEnvironment.getApplication();
        // App being the manifest's application class means App.onCreate has run and set App.sPref,
        // which later tests read.
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        // Building with the launch intent starts the intro screen as the launcher would; setup
        // runs it through create, start and resume.
        Activity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        assertEquals("Welcome. Choose your language, then continue.", text(intro, R.id.content));
        // The language button is labelled with the other language, so under English it offers
        // Arabic.
        assertEquals("العربية", text(intro, R.id.choose_language_btn));
        assertEquals("Continue", text(intro, R.id.btn_continue));
    }

    @Test
    public void introContinueOpensInstructions() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = click(intro, R.id.btn_continue);
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        // The intro screen finishes, so going back from instructions does not return to it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void instructionsShowStepsWithLinkThenHome() {
        Activity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        TextView content = (TextView) instructions.findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("4. After purchasing the needed reports"));
        // links[0] throws if the text holds no URLSpan, so the instructions must carry at least
        // one link.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("http://www.examplecorp.example", links[0].getURL());
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);

        Intent next = click(instructions, R.id.btn_continue);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(instructions.isFinishing());

        // Only the static field is set, without changing the resource configuration, and the next
        // instructions screen is expected to show Arabic text.
        App.local = "ar";
        instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        assertTrue(text(instructions, R.id.content).contains("كيف تستخدم التطبيق"));
    }

    @Test
    public void homeShowsItsLayout() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) home.findViewById(android.R.id.content);
        assertEquals("Home", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void switchingLanguageSavesAndShowsIt() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        assertEquals("Choose the app language", openLanguageDialog(controller.get()));
        // The positive button stands for English and the negative one for Arabic, whichever
        // language is showing; picking English while English is showing stores nothing.
        pick(AlertDialog.BUTTON_POSITIVE);
        assertFalse(App.sPref.contains("key_local"));

        openLanguageDialog(controller.get());
        pick(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("ar", App.sPref.getString("key_local", null));
        // The intro screen is fetched again from the controller after the switch, because
        // setLocale recreates it.
        IntroActivity intro = controller.get();
        assertEquals("ar", App.getCurrentLocale(intro));
        assertEquals("English", text(intro, R.id.choose_language_btn));
        assertEquals("متابعة", text(intro, R.id.btn_continue));
        Intent next = click(intro, R.id.btn_continue);
        // Starting instructions from the Arabic intro's intent checks that the chosen language
        // carries over to the next screen.
        Activity instructions = Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
        assertTrue(text(instructions, R.id.content).contains("كيف تستخدم التطبيق"));
    }

    @Test
    public void savedLanguageIsRestoredAtStart() {
        // commit writes synchronously, so the key is stored before onCreate runs again.
        App.sPref.edit().putString("key_local", "ar").commit();
        RuntimeEnvironment.getApplication().onCreate();
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        assertEquals("مرحبا. اختر لغتك ثم تابع.", text(controller.get(), R.id.content));
        assertEquals("English", text(controller.get(), R.id.choose_language_btn));
        assertEquals("اختر لغة التطبيق", openLanguageDialog(controller.get()));

        // With Arabic showing, the positive button switches to English and saves "en".
        pick(AlertDialog.BUTTON_POSITIVE);
        assertEquals("en", App.sPref.getString("key_local", null));
        assertEquals("Continue", text(controller.get(), R.id.btn_continue));
        assertEquals("العربية", text(controller.get(), R.id.choose_language_btn));
    }
}
