/*
 * Robolectric tests that reach the member tab's settings and user-agreement screens from
 * MainActivity and check the cache size, the update and about rows, the policy text and the back
 * icon. Each test starts MainActivity on the member fragment, taps a row and opens the activity
 * from the intent that `next` reports, all through the App helpers.
 */
package com.quasavia.tiyus;

import static com.quasavia.tiyus.App.*;
import static org.junit.Assert.*;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.UI.Main.Member.SeetingActivity;
import com.quasavia.tiyus.UI.Main.Member.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    /**
     * Shared route of the last two tests: the row id decides which screen's intent follows, so the
     * class passed must match that row.
     */
    private static <T extends android.app.Activity> T fromMember(int row, Class<T> screen) {
        MainActivity main = start(MainActivity.MEMBER_FRAGMENT);
        tap(main.findViewById(row));
        return open(screen, next(main));
    }

    private static File cached(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds 2048 zero bytes, so the two files of the cache test add up to 4096
            // bytes.
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void settingsShowAndClearTheCache() throws IOException {
        // Set before the activity starts, so any check of the storage state finds external storage
        // mounted and counts its cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity app = start(MainActivity.MEMBER_FRAGMENT);
        File inner = cached(app.getCacheDir(), "a");
        // The subfolder must exist first, because FileOutputStream does not create missing parent
        // folders. The nested file checks that both sizing and clearing reach into subfolders.
        new File(app.getExternalCacheDir(), "sub").mkdirs();
        File outer = cached(new File(app.getExternalCacheDir(), "sub"), "b");
        tap(app.findViewById(R.id.ll_seeting));
        SeetingActivity settings = open(SeetingActivity.class, next(app));
        String size = text(settings.getWindow().getDecorView(), R.id.tv_cache_size);
        // Only the leading digit is asserted, which leaves the unit and rounding of the shown size
        // free.
        assertTrue(size, size.startsWith("4"));

        tap(settings.findViewById(R.id.ll_cache_size));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(inner.exists() && outer.exists());
        assertEquals(size, text(settings.getWindow().getDecorView(), R.id.tv_cache_size));

        tap(settings.findViewById(R.id.ll_cache_size));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // Confirming deletes both files, the nested one included, and the size then starts with 0.
        assertFalse(inner.exists() || outer.exists());
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tv_cache_size).startsWith("0"));
    }

    @Test
    public void updateAndAboutRowsAnswer() {
        SeetingActivity settings = fromMember(R.id.ll_seeting, SeetingActivity.class);
        tap(settings.findViewById(R.id.ll_update));
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        tap(settings.findViewById(R.id.ll_guanyu));
        // The expected text ends in the platform SDK level Robolectric runs, not an app version.
        assertEquals("体育预约版本:" + Build.VERSION.SDK_INT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementShowsPolicyAndContactAndBackCloses() {
        UserAgreementActivity agreement = fromMember(R.id.ll_user_agreement, UserAgreementActivity.class);
        View screen = agreement.getWindow().getDecorView();
        assertTrue(text(screen, R.id.tv_user_agreement).startsWith("本应用尊重并保护您的隐私"));
        assertTrue(text(screen, R.id.tv_text).startsWith("公司名称"));
        tap(agreement.findViewById(R.id.iv_back));
        assertTrue(agreement.isFinishing());
    }
}
