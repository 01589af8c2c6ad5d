/*
 * Tests the profile screen, reached with openProfile, which discards the startup paywall and
 * switches the bottom navigation to the profile tab. Buttons are checked by the intent they start:
 * clickAndGetUri clicks a button and returns the data of the next started activity. Two tests
 * enable checkActivities, so intents with no matching activity fail to start and the fallback
 * paths are exercised. The avatar test feeds a picked image through the content resolver and then
 * checks the chat screen.
 */
package com.calbevia;

import static com.calbevia.MainActivityTest.idle;
import static com.calbevia.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The profile screen, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity openProfile() {
        MainActivity activity = start();
        // Discards the paywall started at launch so later getNextStartedActivity calls return the
        // intents the profile buttons start.
        shadowOf(activity).getNextStartedActivity();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_profile);
        idle();
        return activity;
    }

    private static String clickAndGetUri(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Throws NullPointerException if the click started no activity, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void pickedAvatarIsRotatedSavedNarrowAndShownInChat() throws Exception {
        File jpeg = new File(context.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // The source image is 300 by 100, wider than tall, so a quarter turn shows up as a
            // change of shape.
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // EXIF orientation 6 asks viewers to turn the image a quarter turn clockwise before
        // display.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The bytes are read once and served fresh for each open, so the app can open the picked
        // uri more than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));

        MainActivity activity = openProfile();
        activity.findViewById(R.id.imageUser).performClick();
        // Clicking the avatar starts an ACTION_PICK request for a result, and the test answers
        // that request with the prepared uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        Bitmap saved = BitmapFactory.decodeFile(new File(context.getFilesDir(), "profile_image.jpg").getPath());
        assertEquals(200, saved.getWidth());
        // 300 by 100 turned becomes 100 by 300, and the saved file is 200 by 600. That is the
        // turned shape at twice the size, so the rotation was applied before saving.
        assertEquals(600, saved.getHeight());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_chat);
        idle();
        ChatFragment chat = MainActivityTest.chat(activity);
        chat.addMessage("me", "Me", "user", false);
        idle();
        // Once a profile image exists, the view with id si in the first user row is shown.
        assertTrue(MainActivityTest.all(chat.binding.chatRecycler, R.id.si).get(0).isShown());
    }

    @Test
    public void policyLinksTellFriendsAndRateUs() {
        MainActivity activity = openProfile();
        assertEquals("https://policies.example/privacy-policy", clickAndGetUri(activity, R.id.privacy_policy_button));
        assertEquals("https://forms.example/data-request", clickAndGetUri(activity, R.id.dpa_button));
        assertEquals("https://policies.example/terms", clickAndGetUri(activity, R.id.terms_conditions_button));
        activity.findViewById(R.id.tellfriends_button).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Tell friends opens a chooser whose wrapped intent carries text ending in the store
        // details path.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calbevia"));
        // By default Robolectric starts any intent, so rate us opens the store app's market uri.
        assertEquals("market://details?id=com.calbevia", clickAndGetUri(activity, R.id.rateus_button));
    }

    @Test
    public void rateUsFallsBackToTheWebWithoutAStoreApp() {
        MainActivity activity = openProfile();
        String web = "https://play.google.com/store/apps/details?id=com.calbevia";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Only the web uri now resolves, to the fake browser, so starting the market uri fails and
        // rate us falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, clickAndGetUri(activity, R.id.rateus_button));
    }

    @Test
    public void manageSubscriptionOffersPaywallOrStorePage() {
        MainActivity activity = openProfile();
        activity.findViewById(R.id.manageSubscriptionButton).performClick();
        idle();
        // Without the entitlement, manage subscription opens the paywall.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("PaywallActivity"));

        Purchases.setActiveEntitlementForTesting("plus", true);
        activity.findViewById(R.id.manageSubscriptionButton).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // No activity resolves the subscriptions page now, so the start fails and an "Error"
        // dialog is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.manageSubscriptionButton).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positive).performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", ((TextView) error.findViewById(R.id.dialog_title)).getText().toString());
    }
}
