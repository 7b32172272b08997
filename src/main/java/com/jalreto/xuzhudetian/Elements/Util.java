/*
 * Keeps the game's settings, counters and best scores in static fields and copies them to and from
 * the default SharedPreferences. It also holds Android helpers that open the market or a URL, read
 * a stream into text, and show the rate and resolution dialogs. LoadPreferences fills the fields
 * from storage and from the engine, then calls actualize to push the sound, vibration, HD and
 * music flags back to the engine. The dialogs change fields and save through savePreferences, so
 * LoadPreferences should run first, or the in-code defaults below overwrite stored values.
 */
package com.jalreto.xuzhudetian.Elements;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.thirdparty.sylafenAnalytics;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class Util {

    /**
     * These initial values hold only until LoadPreferences runs, and its fallbacks can differ:
     * AboutAtStart falls back to true there and LastVersion to "0".
     */
    public static String prefLastVersion = "";
    public static boolean prefAboutAtStart = false;
    public static int prefStartCount = 0;
    public static int prefGameCount = 0;
    public static int prefAskedMarketCount = 0;
    public static boolean prefAsk4RateNeverAskAgain = false;
    public static int currentPack = 0;
    public static int currentLevel = 0;
    /**
     * The best-score fields are private; only the arcade score and the time-attack level have
     * setters, so the challenge and time-attack scores change only through LoadPreferences.
     */
    private static long bestScore_challenge = 0;
    private static long bestScore_arcade = 0;
    private static long bestScore_timeAttack = 0;
    private static int maxLevel_timeAttack = 0;
    /**
     * These four flags mirror engine settings. They are loaded from the engine, not from the
     * preference file, savePreferences never writes them, and actualize applies them back.
     */
    public static boolean sound = true;
    public static boolean vibrate = true;
    public static boolean isHd = true;
    public static boolean Music = true;

    /**
     * If the package lookup fails, the exception is only logged and the empty string from the
     * initial value is returned.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            String pn = context.getPackageName();
            PackageInfo pi = pm.getPackageInfo(pn, 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The context must be an Activity. A failed cast and a missing market handler both end in the
     * catch, which shows the market_not_found toast.
     */
    public static void openMarket(Context context, String pname) {
        try {
            ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pname)), 2000);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.market_not_found), 2000)
                    .show();
        }
    }

    /**
     * Works like openMarket, but any failure is only logged and the user gets no message.
     */
    public static void openUrl(Context context, String url) {
        try {
            ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines with a trailing newline after each one, so "a\nb" becomes "a\nb\n" and an
     * empty stream gives "". On a read error the text read so far is kept, and the stream is still
     * closed. The reader uses the platform default charset.
     */
    public static String generateString(InputStream stream) {
        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader buffer = new BufferedReader(reader);
        String cur;
        StringBuilder sb = new StringBuilder();
        try {
            while ((cur = buffer.readLine()) != null) {
                sb.append(cur + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The Yes and No buttons live in the inflated view, not in the dialog's own buttons. Their
     * listeners are therefore attached after show() returns the AlertDialog they must dismiss.
     */
    public static void showAsk4Rate(final Context context) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ask4rate, null);
        Button btnYes = (Button) view.findViewById(R.id.btnAskYes);
        Button btnNo = (Button) view.findViewById(R.id.btnAskNo);
        TextView ask4rate = (TextView) view.findViewById(R.id.txtAskRating);
        String txt = String.format(context.getString(R.string.ask4rate_text),
                context.getString(R.string.app_name));
        ask4rate.setText(txt);
        final CheckBox check = (CheckBox) view.findViewById(R.id.chkNeverAskAgain);
        check.setChecked(false);
        ad.setView(view);
        ad.setIcon(R.drawable.icon32);
        ad.setCancelable(true);
        String about_title = String.format(context.getString(R.string.about_title),
                context.getString(R.string.app_name));
        ad.setTitle(about_title);
        final AlertDialog ald = ad.show();

        btnYes.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ald.dismiss();
                Util.openMarket(context, context.getPackageName());
                // Yes always turns on never-ask-again, whatever the checkbox says.
                Util.prefAsk4RateNeverAskAgain = true;
                Util.savePreferences(context);
                sylafenAnalytics.trackAndDispatch("Ask4Rate/Yes");
            }
        });

        btnNo.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ald.dismiss();
                // No follows the checkbox, which starts unchecked every time the dialog opens.
                Util.prefAsk4RateNeverAskAgain = check.isChecked();
                Util.savePreferences(context);
                if (Util.prefAsk4RateNeverAskAgain) {
                    sylafenAnalytics.trackAndDispatch("Ask4Rate/Later/NeverAgain");
                } else {
                    sylafenAnalytics.trackAndDispatch("Ask4Rate/Later");
                }
            }
        });
    }

    /**
     * Pushes the field values into the engine. force only decides whether music starts or pauses
     * at once; the engine's music flag is updated either way when it differs.
     */
    public static void actualize(boolean force) {
        if (sound != xuzhudetian.getSoundEnable()) {
            xuzhudetian.setSoundEnable(sound);
        }
        try {
            // When isHd differs from the App setting and a stage exists, that stage is cast to
            // GameStage and sent call(6666). Any failure, including a stage of another type, is
            // swallowed.
            if (isHd != App.getHDGraphics() && xuzhudetian.getCurrentStage() != null) {
                ((GameStage) xuzhudetian.getCurrentStage()).call(6666);
            }
        } catch (Throwable e) {
            // ignored
        }
        // Vibration is set every time, unlike sound and music, which are set only when they
        // differ.
        xuzhudetian.setVibrateEnable(vibrate);

        if (Music != xuzhudetian.getMusicEnable()) {
            xuzhudetian.setMusicEnable(Music);
            if (force) {
                if (Music) {
                    App.musicMain.play();
                } else {
                    App.musicMain.pause();
                }
            }
        }
    }

    public static void LoadPreferences(Context context) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key falls back to the default given here, not to the field's initial value.
        prefLastVersion = settings.getString("LastVersion", "0");
        prefAboutAtStart = settings.getBoolean("AboutAtStart", true);
        prefStartCount = settings.getInt("prefStartCount", 0);
        prefGameCount = settings.getInt("prefGameCount", 0);
        prefAskedMarketCount = settings.getInt("prefAskedMarketCount", 0);
        prefAsk4RateNeverAskAgain = settings.getBoolean("prefAsk4RateNeverAskAgain",
                false);
        currentPack = settings.getInt("currentPack", 0);
        currentLevel = settings.getInt("currentLevel", 0);
        // These flags are read back from the engine, so the actualize(false) below finds sound, HD
        // and music already equal and changes nothing audible.
        sound = xuzhudetian.getSoundEnable();
        vibrate = xuzhudetian.getVibrateEnable();
        isHd = App.getHDGraphics();
        Music = xuzhudetian.getMusicEnable();
        // Each score falls back to its current field value, so a missing key keeps what memory
        // already holds.
        bestScore_challenge = settings.getLong("bestScore_challenge", bestScore_challenge);
        bestScore_arcade = settings.getLong("bestScore_arcade", bestScore_arcade);
        bestScore_timeAttack = settings.getLong("bestScore_timeAttack",
                bestScore_timeAttack);
        maxLevel_timeAttack = settings.getInt("maxLevel_timeAttack", maxLevel_timeAttack);
        actualize(false);
    }

    /**
     * Guards savePreferences against re-entry. A call that arrives while a save is running is
     * dropped, not queued.
     */
    private static boolean savingPrefs = false;

    public static void savePreferences(Context context) {
        if (!savingPrefs) {
            savingPrefs = true;
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // LastVersion is not written here, so prefLastVersion changes persist only if saved
            // elsewhere.
            editor.putBoolean("AboutAtStart", prefAboutAtStart);
            editor.putInt("prefStartCount", prefStartCount);
            editor.putInt("prefGameCount", prefGameCount);
            editor.putInt("prefAskedMarketCount", prefAskedMarketCount);
            editor.putBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);
            editor.putInt("currentPack", currentPack);
            editor.putInt("currentLevel", currentLevel);
            editor.putLong("bestScore_challenge", bestScore_challenge);
            editor.putLong("bestScore_arcade", bestScore_arcade);
            editor.putLong("bestScore_timeAttack", bestScore_timeAttack);
            editor.putInt("maxLevel_timeAttack", maxLevel_timeAttack);
            // commit writes synchronously before the guard is cleared.
            editor.commit();
            savingPrefs = false;

        }
    }

    /**
     * Looks up App.pack by pack index first, then by level index within that pack.
     */
    public static float getScore(int pack, int level) {
        return App.pack.get(pack).get(level).score;
    }

    public static long getScoreArcade() {
        return bestScore_arcade;
    }

    /**
     * Casting truncates toward zero, so 12.9f stores 12. The value overwrites the old best without
     * comparison, so the caller must check that it is higher. This one key is committed at once,
     * outside the savingPrefs guard.
     */
    public static void setScoreArcade(float score) {
        bestScore_arcade = (long) score;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(xuzhudetian.getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("bestScore_arcade", bestScore_arcade);
        editor.commit();
    }

    public static int getMaxLevelTimeAttack() {
        return maxLevel_timeAttack;
    }

    /**
     * Like setScoreArcade, this overwrites the stored value unconditionally and commits only this
     * key.
     */
    public static void setMaxLevelTimeAttack(int s) {
        maxLevel_timeAttack = s;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(xuzhudetian.getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("maxLevel_timeAttack", maxLevel_timeAttack);
        editor.commit();
    }

    /**
     * Confirming flips the App HD setting and restarts the engine. Both the negative button and a
     * cancel call resetHdCheckbox on stage 7, cast to StageSettings.
     */
    public static void askChangeResolution() {
        AlertDialog.Builder ad = new AlertDialog.Builder(xuzhudetian.getContext());
        ad.setCancelable(true);
        ad.setIcon(android.R.drawable.ic_dialog_alert);
        ad.setTitle(R.string.res_hdgraphics);
        ad.setMessage(R.string.res_mustrestart);
        ad.setPositiveButton(R.string.res_restart, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                App.setHDGraphics(!App.getHDGraphics());
                xuzhudetian.restart();
            }
        });
        ad.setNegativeButton(R.string.res_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                ((StageSettings) StageManager.getStage(7))
                        .resetHdCheckbox();
            }
        });
        // The dialog is cancelable, so back or an outside touch needs this listener to reach
        // resetHdCheckbox as well; the negative button alone does not cover those paths.
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ((StageSettings) StageManager.getStage(7)).resetHdCheckbox();
            }
        });

        ad.show();
    }

}
