/*
 * Formats and parses dates with SimpleDateFormat and expands a small template language embedded in
 * text. Single-quoted segments are date patterns. Through applyRelativeOffsets, a {...} block
 * inside one shifts the time by relative units such as "+1day" or "-3hour", or sets it with a
 * "now" or an absolute "...date" token. showDatePicker first replaces each quoted segment holding
 * a cal or calendar block with a picked date, one dialog at a time; resolveQuotedDates then
 * formats every segment and hands the text to the callback. formatWithTimeNotation and
 * formatOnlyOver24 let hours up to a rollover hour display as the previous day with 24+hour.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日付時刻のユーティリティークラス
 */
public class DateTimeUtil {
    //マーカー
    private static final String marker = "DateTimeForem";

    /**
     * 日時をCalendar型で取得（nullならnull）
     */
    public static Calendar toCalendar(Date date) {
        if (date == null) return null;
        Calendar dt = Calendar.getInstance();
        dt.setTime(date);
        return dt;
    }

    public static String formatNow(String templatePattern) {
        AppLog.debugTagged(marker, "DateTime2String(Now)");
        return format(templatePattern, new Date());
    }

    public static String format(String templatePattern, Calendar date) {
        return format(templatePattern, date.getTime());
    }

    /**
     * 日時を文字列に。テンプレートのエラー時はテンプレートをそのまま返す
     */
    public static String format(String templatePattern, Date date) {
        // The SimpleDateFormat is built with the default locale before the pattern is applied. An
        // invalid pattern throws IllegalArgumentException at this step, and the raw template is
        // returned in place of a formatted date.
        AppLog.debugTagged(marker, "DateTime2String() " + templatePattern);
        String ret;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern(templatePattern);
            ret = sdf.format(date);
        } catch (IllegalArgumentException e) {
            ret = templatePattern;
        }
        AppLog.debugTagged(marker, "DateTime2String()E " + ret);
        return ret;
    }

    /**
     * 日時を文字列に。基準時刻以前なら前日扱いにして時を24時オフセットで表記
     */
    public static String formatWithTimeNotation(String templatePattern, Calendar date, int timenot24) {
        // timenot24 is the rollover hour. Hours after it format normally, while earlier hours
        // count as the previous day and are written as 24+hour. Example: timenot24=4, 02:30 and
        // pattern "MM/dd HH:mm": the clone moves back one day and HH becomes "26", giving the
        // previous day's date followed by 26:30.
        AppLog.debugTagged(marker, "DateTime2String() " + templatePattern + "  [TimeNotation:" + timenot24 + "]");
        if (date.get(Calendar.HOUR_OF_DAY) > timenot24) return format(templatePattern, date);

        Calendar dateClone = (Calendar) date.clone();
        // At exactly the rollover hour the date is not moved back; formatOnlyOver24 likewise
        // leaves H and HH alone then, though k and kk still become 24+hour.
        if (date.get(Calendar.HOUR_OF_DAY) != timenot24) {
            dateClone.add(Calendar.DATE, -1);
        }
        // Splitting on quoted literals yields only the unquoted pattern pieces, so hour letters
        // inside quotes are not rewritten. Each piece is then swapped into the pattern at its
        // first textual match.
        String[] segments = templatePattern.split("'[^']*'");
        for (String f : segments) {
            AppLog.debugTagged(marker, "f:" + f);
            // The piece is used as a regex after checkRegex drops NUL characters and escapes '['.
            // If replacing fails, the pattern is kept as it was.
            templatePattern = replaceFirstRegex(templatePattern, f, formatOnlyOver24(f, date, timenot24));
        }
        // The shifted clone supplies the date fields; any rewritten hour digits are already
        // literal text in the pattern.
        String ret = format(templatePattern, dateClone);
        AppLog.debugTagged(marker, "DateTime2String()E[RS]: " + ret);
        return ret;
    }

    /**
     * フォーマットの「k」「H」を24時オフセットの時に置き換える
     */
    public static String formatOnlyOver24(String templatePattern, Calendar date, int timenot24) {
        // The clone is shifted back a day unless the hour equals timenot24, and the offset is 24
        // plus that hour. Digits are not SimpleDateFormat letters, so the inserted offset survives
        // later formatting as literal text.
        AppLog.debugTagged(marker, "DateTime2StringOnlyOver24() " + templatePattern + "  [TimeNotation:" + timenot24 + "]");
        //日付跨ぎの時は24時オフセットを付けて表記
        Calendar dateClone = (Calendar) date.clone();
        if (date.get(Calendar.HOUR_OF_DAY) != timenot24) {
            dateClone.add(Calendar.DATE, -1);
        }
        //24時オフセット算出
        int offset = 24 + dateClone.get(Calendar.HOUR_OF_DAY);
        AppLog.debugTagged(marker, " [DT2S]:A:hour:" + offset);
        String RS = templatePattern;
        //k: hour in day (1-24)
        if (RS.contains("kk")) RS = replaceAllRegex(RS, "kk", String.format("%02d", offset));
        if (RS.contains("k")) RS = replaceAllRegex(RS, "k", String.format("%d", offset));
        //HH/Hも同様に置換（基準時刻と同じ時は無視）
        if (dateClone.get(Calendar.HOUR_OF_DAY) != timenot24) {
            // The two-letter form is replaced before the single letter, so "HH" becomes one
            // two-digit value rather than two separate offsets; kk and k above follow the same
            // order.
            if (RS.contains("HH")) RS = replaceAllRegex(RS, "HH", String.format("%02d", offset));
            if (RS.contains("H")) RS = replaceAllRegex(RS, "H", String.format("%d", offset));
        }
        AppLog.debugTagged(marker, "DateTime2StringOnlyOver24()E[RS]: " + RS);
        return RS;
    }

    /**
     * 文字列を日時型へ（失敗時はnull）
     */
    public static Date parseDate(String format, String source) {
        AppLog.debugTagged(marker, "String2Date() " + format);
        // Uses the default locale. A ParseException yields null, and because SimpleDateFormat is
        // lenient by default, out-of-range fields roll over instead of failing.
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date RS = null;
        try {
            RS = df.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return RS;
    }

    /**
     * Also the format showDatePicker uses to embed a picked date followed by "date", so that
     * applyRelativeOffsets can read it back through parseDefaultDate.
     */
    private static String defaultPattern = "yyyy/MM/dd/HH:mm:ss";

    /**
     * 基本フォーマット(yyyy/MM/dd/HH:mm:ss)で文字列を日時型へ
     */
    public static Date parseDefaultDate(String source) {
        return parseDate(defaultPattern, source);
    }

    /**
     * 置換時にエラーがあったらテキストそのまま
     */
    private static String replaceAllRegex(String string, String regex, String replacement) {
        // The search text is treated as a regex after checkRegex. Any exception from compiling or
        // replacing is logged and the input is returned unchanged.
        String ret = string;
        try {
            Pattern p = Pattern.compile(checkRegex(regex));
            Matcher m = p.matcher(string);
            ret = m.replaceAll(replacement);
        } catch (Exception e) {
            AppLog.errorTagged(marker, " Error!!!!!!!!!!!!!!!　　エラー　　　!!!!!!!!!!!!!!!!!!!");
        }
        return ret;
    }

    /**
     * 置換時にエラーがあったらテキストそのまま
     */
    private static String replaceFirstRegex(String string, String regex, String replacement) {
        // Same as replaceAllRegex except that only the first match is replaced, so each pattern
        // piece rewrites only its own occurrence.
        String ret = string;
        try {
            Pattern p = Pattern.compile(checkRegex(regex));
            Matcher m = p.matcher(string);
            ret = m.replaceFirst(replacement);
        } catch (Exception e) {
            AppLog.errorTagged(marker, " Error!!!!!!!!!!!!!!!　　エラー　　　!!!!!!!!!!!!!!!!!!!");
        }
        return ret;
    }


    /**
     * 正規表現置換時の正規表現
     */
    private static String checkRegex(String s) {
        // Only '[' is escaped; other regex metacharacters pass through, so a piece like "HH.mm"
        // still treats '.' as any character.
        AppLog.debugTagged(marker, "checkRegex(): " + s);
        //【MEMO】とりあえずnullの除去
        String ret = deleteNull(s);
        //正規表現ではないなら
        if (s.indexOf('[') == -1) return ret;
        //正規表現なら
        Pattern p;
        Matcher m;
        try {
            //【MEMO】[]の「]」は単独なら問題なし
            p = Pattern.compile("\\[");
            m = p.matcher(ret);
            ret = m.replaceAll("\\\\[");
            AppLog.debugTagged(marker, "checkRegex()[RS]: " + ret);
        } catch (Exception e) {
            AppLog.errorTagged(marker, " Error!!!!!!!!!!!!!!!　　エラー　　　!!!!!!!!!!!!!!!!!!!");
        }
        return ret;
    }


    /**
     * 【MEMO】不可視文字のnullを除去する
     */
    public static String deleteNull(String s) {
        String RS;
        // Removes every NUL character; other invisible characters are kept.
        Pattern p = Pattern.compile("\0", Pattern.DOTALL);
        Matcher m = p.matcher(s);
        RS = m.replaceAll("");
        AppLog.debugTagged(marker, "DeleteNull(s):" + String.valueOf(s.length()));
        AppLog.debugTagged(marker, "DeleteNull(s):" + String.valueOf(RS.length()));
        return RS;
    }


    /**
     * Receives the text once every calendar segment has been picked and all quoted expressions
     * have been resolved.
     */
    public interface ResultCallback {
        void onResult(String dt);
    }

    /**
     * テキストに含まれるカレンダー領域ごとに日付選択ダイアログを表示して置き換える＞カレンダー領域が無くなったら結果をcallbackで返す
     */
    public static String showDatePicker(Activity activity, final String text, final ResultCallback callback) {
        // Each call opens at most one dialog and returns "end" at once. The finished text arrives
        // only through callback, after the recursive calls have used up the calendar segments.
        AppLog.debugTagged(marker, "カレンダー！！IN :" + text);
        String ret = "end";
        //指定されたカレンダー領域を取得
        final Pattern p = Pattern.compile("'[^']*\\{[^\\}]*(cal|calendar)[^\\}]*\\}*[^']'");
        Matcher m = p.matcher(text);
        //カレンダー領域が一つでも含まれたら
        if (m.find()) {
            AppLog.debugTagged(marker, "カレンダー！！ まっち");
            //現在日時を初期値として
            final Calendar dt = Calendar.getInstance();
            // The dialog starts on today's date; month is zero-based, as DatePickerDialog expects.
            int year = dt.get(Calendar.YEAR);
            int month = dt.get(Calendar.MONTH);
            int day = dt.get(Calendar.DATE);
            //カレンダー表示
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    new DatePickerDialog.OnDateSetListener() {

                        //OKの場合
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            AppLog.debugTagged(marker, "カレンダー！！OK");
                            AppLog.debugTagged(marker, "year/monthOfYear/dayOfMonth:" + year + "/" + monthOfYear + "/" + dayOfMonth);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                //JELLY_BEAN～KITKATでは表示されていない時の呼び出しをスキップ
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                    if (!view.isShown()) return;
                                }
                            }
                            //選択された日付
                            Calendar okCal = Calendar.getInstance();
                            // set(year, month, day) keeps the current time of day from
                            // getInstance. monthOfYear is zero-based like Calendar's own months,
                            // so it passes through unchanged.
                            okCal.set(year, monthOfYear, dayOfMonth);
                            //該当箇所の情報
                            String OkDate = format(defaultPattern, okCal) + "date";
                            String oldRegex = m.group(1);
                            // "calendar" is shortened to "cal" first so one replace covers both
                            // spellings. Example: '{cal}MM/dd' becomes '{<picked date in
                            // defaultPattern>date}MM/dd', which applyRelativeOffsets later reads
                            // as an absolute time.
                            String newRegex = m.group(0).replace("calendar", "cal").replace("cal", OkDate);
                            //テキストの入れ替え
                            String textNext = text.substring(0, m.start()) + newRegex + text.substring(m.end());
                            // The rebuilt text is scanned again by the recursive call, which
                            // either opens the next dialog or finishes through callback.
                            AppLog.debugTagged(marker, "カレンダー textNext:" + textNext);
                            //ループ
                            showDatePicker(activity, textNext, callback);
                        }
                    }, year, month, day);
            datePickerDialog.show();
        } else {
            //日付選択省略する
            AppLog.debugTagged(marker, "カレンダー！！No まっち");
            // With no calendar segments left, all quoted expressions are resolved against the
            // current time.
            callback.onResult(resolveQuotedDates(text));
        }
        AppLog.debugTagged(marker, "カレンダー！！END");
        return ret;
    }

    /**
     * 式 (ある日時に、自動化フォーマットを適用) ※{}を日時補正に使っているので自動化フォーマットには使えない
     */
    public static String formatExtension(String format, Date dt, int timemark) {
        // The brace pattern has no capturing groups, so groupCount() is 0 and the loop runs once.
        // Only the first {...} block shifts dt, and every copy of that exact block text is removed
        // from format before the rollover-hour formatting.
        AppLog.debugTagged(marker, "ExtensionDateTime2String():" + format);
        Pattern regex = Pattern.compile("\\{[^}]*\\}");
        Matcher m = regex.matcher(format);
        if (m.find()) {
            AppLog.debugTagged(marker, "まっち！！");
            for (int r = 0; r <= m.groupCount(); r++) {
                AppLog.debugTagged(marker, "m.group(i):" + m.group(r));
                dt = applyRelativeOffsets(m.group(r), dt);
                //テキストの入れ替え＞マッチした箇所を削除したフォーマットを返す
                format = format.replace(m.group(r), "");
            }
            AppLog.debugTagged(marker, "format:" + format);
            return formatWithTimeNotation(format, toCalendar(dt), timemark);
        } else {
            AppLog.debugTagged(marker, "NOT まっち!");
            return formatWithTimeNotation(format, toCalendar(dt), timemark);
        }
    }

    /**
     * クオーテーションで挟まれた式(ある日時に、自動化フォーマットを適用)部分に日時を当てはめる ※{}を日時補正に使っているので自動化フォーマットには使えない
     */
    public static String resolveQuotedDates(String text) {
        // Each quoted segment is formatted against the running base time ndt and replaced in text,
        // and matching then restarts from the beginning. A segment that formats to empty, such as
        // one holding only {+1day}, resets ndt to now plus that offset, so later segments in the
        // same text use the shifted time.
        Date ndt = new Date();
        //テキストを置き換えるたびにマッチし直す
        Pattern regex = Pattern.compile("'[^']*'");
        Matcher mm = regex.matcher(text);
        while (mm.find()) {
            String s = mm.group(0);
            int start = mm.start(0);
            int end = mm.end(0);

            AppLog.debugTagged(marker, "s:" + s);
            AppLog.debugTagged(marker, "start:" + start);
            AppLog.debugTagged(marker, "end:" + end);
            String ss = s.replaceAll("'", "");
            AppLog.debugTagged(marker, "ss:" + ss);
            //''の場合は「'」そのもの
            if (ss.isEmpty()) ss = "'";
            AppLog.debugTagged(marker, "now:" + ndt);
            String t = formatExtension(ss, ndt);
            AppLog.debugTagged(marker, "t:" + t);
            if (t.isEmpty()) ndt = parseRelativeDate(ss);
            AppLog.debugTagged(marker, "start:" + start);
            AppLog.debugTagged(marker, "end:" + end);
            text = text.substring(0, start) + t + text.substring(end, text.length());
            AppLog.debugTagged(marker, "text:" + text);
            mm = regex.matcher(text);
        }
        return text;
    }

    /**
     * 式 (ある日時に、自動化フォーマットを適用)
     */
    public static String formatExtension(String format, Date dt) {
        // Handles a single brace block the same way as the three-argument form, but formats with
        // plain SimpleDateFormat and no rollover hour.
        AppLog.debugTagged(marker, "ExtensionDateTime2String():" + format);
        Pattern regex = Pattern.compile("\\{[^}]*\\}");
        Matcher m = regex.matcher(format);
        if (m.find()) {
            AppLog.debugTagged(marker, "まっち！！");
            for (int r = 0; r <= m.groupCount(); r++) {
                AppLog.debugTagged(marker, "m.group(i):" + m.group(r));
                dt = applyRelativeOffsets(m.group(r), dt);
                //テキストの入れ替え＞マッチした箇所を削除したフォーマットを返す
                format = format.replace(m.group(r), "");
            }
            AppLog.debugTagged(marker, "format:" + format);
            return format(format, dt);
        } else {
            AppLog.debugTagged(marker, "NOT まっち!");
            return format(format, dt);
        }
    }

    /**
     * 式による日時変換（基準日時は現在日時）
     */
    public static Date parseRelativeDate(String format) {
        // A null base makes applyRelativeOffsets start from the current time.
        return applyRelativeOffsets(format, null);
    }

    /**
     * Removes the unit suffix and parses the remainder as an int: "-3hour" gives -3, while an
     * empty or non-numeric remainder gives 0.
     */
    private static int parseDateTimeStr(String s, String mark) {
        int RS = 0;
        //単位を除去
        String sp = s.replace(mark, "");
        try {
            RS = Integer.valueOf(sp);
        } catch (NumberFormatException e) {
            //数値でなければ0
        }
        return RS;
    }

    /**
     * The order matches the units_i slots and the order of the Calendar.add calls below.
     */
    private static final String[] units = {"year", "month", "week", "day", "hour", "minute"};

    /**
     * 指定された基準日時に相対移動（具体的に年月の絶対日時も受け付ける、特に基準日時なしは現在日時）
     */
    public static Date applyRelativeOffsets(String s, Date base) {
        // Normalises the expression into space-separated tokens: '+' becomes a space, '-' gets a
        // space in front, commas split and braces vanish. Example: "{+1day-3hour}" becomes "1day
        // -3hour", giving day=1 and hour=-3.
        s = s.replaceAll("\\+", " ");
        s = s.replaceAll("-", " -");
        s = s.replaceAll(",", " ");
        s = s.replaceAll("\\{", "");
        s = s.replaceAll("\\}", "");
        int units_i[] = {
                //年・月・週・日・時間・分
                0, 0, 0, 0, 0, 0
        };
        //間を複数空けてもOK・前後の空白削除
        s = s.replaceAll(" +", " ");
        s = s.trim();
        //小文字限定
        s = s.toLowerCase();
        //相対指定形式を分解
        for (String unit_str : s.split(" ")) {
            //即時・日付処理
            if (unit_str.endsWith("now")) {
                // A token ending in "now" returns the current time at once, ignoring base and
                // every other token.
                return new Date();
            } else {
                if (unit_str.endsWith("date")) {
                    // A token ending in "date" is parsed as an absolute time in defaultPattern and
                    // returned directly; a parse failure gives null.
                    return DateTimeUtil.parseDefaultDate(unit_str.replaceAll("date", ""));
                }
            }
            // A later token with the same unit overwrites the earlier value instead of adding to
            // it. Tokens that match no unit are ignored.
            for (int r = 0; r < units.length; r++) {
                if (unit_str.endsWith(units[r])) {
                    units_i[r] = parseDateTimeStr(unit_str, units[r]);
                }
            }
        }
        // 日付/時間を操作するためのCalendarインスタンスを取得
        Calendar cal = Calendar.getInstance();
        // setTime copies the time into the calendar, so the passed Date object is not modified.
        if (base != null) cal.setTime(base);
        // 日時を操作する
        cal.add(Calendar.YEAR, units_i[0]);
        cal.add(Calendar.MONTH, units_i[1]);
        // Weeks are applied as 7 days each.
        cal.add(Calendar.DATE, units_i[2] * 7);
        cal.add(Calendar.DATE, units_i[3]);
        cal.add(Calendar.HOUR, units_i[4]);
        cal.add(Calendar.MINUTE, units_i[5]);
        // 加算・減算された日時を取得
        return cal.getTime();
    }


    /**
     * defaultのタイトルをそのまま、格式
     * 0:00で表示される基準日時で取得
     **/
    public static String formatDefault(String title) {
        // Uses a rollover hour of 0, so only the midnight hour is affected, and there only k and
        // kk become 24.
        return formatNotation(title, 0);
    }

    /**
     * 格式
     * 表記時刻に合わせて表記
     **/
    public static String formatNotation(String text, int timeNotation) {
        // Null text is returned as null. Otherwise every quoted segment is formatted against the
        // current time, with timeNotation as the rollover hour.
        if (text == null) {
            AppLog.debug("text is null!!");
            return null;
        }
        Date dt = new Date();
        return formatQuotedPlaceholders(text, dt, timeNotation);
    }


    public static String formatQuotedPlaceholders(String text, Date format_dt, int timemark) {
        // Only non-empty quoted segments match, so '' stays in the text. Each pass replaces the
        // first match and rescans from the start; Matcher.replaceFirst treats '$' and '\' in the
        // formatted text as group references and escapes.
        Pattern regex = Pattern.compile("'([^']+)'");
        Matcher m = regex.matcher(text);

        while (m.find()) {
            //クォーテーション内を日時に置換
            text = m.replaceFirst(formatExtension(m.group(1), format_dt, timemark));
            m = regex.matcher(text);
        }
        return text;
    }

}
