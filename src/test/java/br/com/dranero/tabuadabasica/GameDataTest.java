/*
 * Exercises GameData's scoring against the default shared preferences under Robolectric: streak
 * upkeep and multipliers in addExperience, level-ups, the stored top three of checkRecord and the
 * streak check on load, plus DateUtil.daysBetween. GameData keeps its state in static fields, so
 * each test loads the profile first.
 */
package br.com.dranero.tabuadabasica;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.dranero.tabuadabasica.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void loadProfile() {
        // Reloads GameData.user from preferences before each test, so every test starts from
        // stored state.
        GameData.loadUserProfile(context);
    }

    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    @Test
    public void addExperienceFollowsTheStreak() {
        // A login yesterday continues the streak, 3 to 4, and stores 10 xp and today as the last
        // login.
        GameData.user.setLastLoginDate(daysAgo(1));
        GameData.user.setDaysStreak(3);
        GameData.addExperience(context, 10);
        assertEquals(4, GameData.user.getDaysStreak());
        assertEquals(10, prefs.getInt("usuario_xp", 0));
        assertEquals(DateUtil.today(), prefs.getString("usuario_ultimo_dia_logado", ""));

        // A three-day gap zeroes the streak and drops the total: 500 becomes just the 10 earned at
        // multiplier 1.
        GameData.user.setLastLoginDate(daysAgo(3));
        GameData.user.setDaysStreak(30);
        GameData.user.setTotalPoints(500);
        GameData.addExperience(context, 10);
        assertEquals(0, GameData.user.getDaysStreak());
        assertEquals(10, GameData.user.getTotalPoints());
    }

    @Test
    public void addExperienceMultipliesByStreakBand() {
        // Each pair is a streak and the multiplier it should give: 2 points at streak 100 or 499
        // give 100, and at 1000 they give 300.
        int[][] bands = {{9, 1}, {10, 2}, {25, 5}, {50, 10}, {100, 50}, {499, 50}, {500, 100}, {1000, 150}};
        for (int[] band : bands) {
            GameData.user.setDaysStreak(band[0]);
            GameData.user.setTotalPoints(0);
            GameData.addExperience(context, 2);
            assertEquals("streak " + band[0], 2 * band[1], GameData.user.getTotalPoints());
        }
    }

    @Test
    public void addExperienceGainsOneLevelAtMost() {
        GameData.user.setLevel(3);
        GameData.user.setXp(0);
        // Matching 300 as level 3's threshold, the 50/300 shown in MainActivityTest, 450 xp gives
        // level 4 with 150 left.
        GameData.addExperience(context, 450);
        assertEquals(4, GameData.user.getLevel());
        assertEquals(150, GameData.user.getXp());
    }

    private void record(int points) {
        // checkRecord reads the static score, so it is set first.
        GameData.points = points;
        GameData.checkRecord(context);
    }

    private String top() {
        return prefs.getInt("record_1_pontos", 0) + "," + prefs.getInt("record_2_pontos", 0) + ","
                + prefs.getInt("record_3_pontos", 0);
    }

    @Test
    public void checkRecordShiftsTheTopThree() {
        record(50);
        record(30);
        assertEquals("50,30,0", top());
        // 40 lands between 50 and 30.
        record(40);
        assertEquals("50,40,30", top());
        record(90);
        assertEquals("90,50,40", top());
        // An equal score goes in below the first 90 and pushes 40 out; then 10 is below third
        // place and changes nothing.
        record(90);
        assertEquals("90,90,50", top());
        record(10);
        assertEquals("90,90,50", top());
    }

    @Test
    public void loadUserProfileZeroesABrokenStreak() {
        prefs.edit().putInt("usuario_dias_seguidos", 7).putString("usuario_ultimo_dia_logado", daysAgo(1)).commit();
        GameData.loadUserProfile(context);
        assertEquals(7, GameData.user.getDaysStreak());

        // A last login two days back zeroes the streak on load, before any experience is added.
        prefs.edit().putString("usuario_ultimo_dia_logado", daysAgo(2)).commit();
        GameData.loadUserProfile(context);
        assertEquals(0, GameData.user.getDaysStreak());
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        // Counts across month and year ends: Jan 30 to Feb 2 is 3 days.
        assertEquals(3, DateUtil.daysBetween("2026-01-30", "2026-02-02"));
        assertEquals(1, DateUtil.daysBetween("2025-12-31", "2026-01-01"));
        assertEquals(0, DateUtil.daysBetween(DateUtil.today(), DateUtil.today()));
    }
}
