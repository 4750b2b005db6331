/*
 * Builds a scrollable result screen for one kind of fortune reading, chosen by a ViewerType sent
 * in the launching Intent. In onCreate the activity gets the AppPrefs and FortuneRepository
 * singletons and then calls receiveData, which copies the Intent extras into fields, sets up the
 * views and then runs buildResultList. buildResultList asks the repository for that reading's
 * data, turns it into item models in resultList, and hands the list to a DisplayableItemAdapter on
 * the RecyclerView. Banner and interstitial ads are loaded after the list is built, interstitials
 * are torn down in onPause, and finish always reports RESULT_OK to the caller.
 */
package com.valvoria.goodday.Fortune.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DisplayableItemAdapter;
import app.adapters.FortuneRepository;
import app.animation.DateUtils;
import app.fortune.model.BiorhythmItem;
import app.fortune.model.CheonganItem;
import app.fortune.model.DaeunItem;
import app.fortune.model.GongMangItem;
import app.fortune.model.Jijanggan;
import app.fortune.model.Jiji;
import app.fortune.model.LifeFlow;
import app.fortune.model.LottoNumber;
import app.fortune.model.OhangGraph;
import app.fortune.model.Placeholder;
import app.fortune.model.Samjae;
import app.fortune.model.SajuAnalysis;
import app.fortune.model.Section;
import app.fortune.model.SingleFortune;
import app.fortune.model.Sinsal;
import app.fortune.model.StarInformation;
import app.fortune.model.StorageBaesok;
import app.fortune.model.StorageGanji;
import app.fortune.model.StorageOhang;
import app.fortune.model.StorageSection;
import app.fortune.model.StorageZodiac;
import app.fortune.model.StorageZodiacTable;
import app.fortune.model.TaroResultItem;
import app.fortune.model.TojeongItem;
import app.fortune.model.TotalFortuneItem;
import app.fortune.model.UnsungItem;
import app.fortune.model.ViewFooterItem;
import app.fortune.model.ZodiacItem;
import app.prefs.AppPrefs;
import types.ViewerType;
import user.UserData;

import com.valvoria.goodday.Fortune.Databases.LottoUtil;
import com.valvoria.goodday.Fortune.Databases.Models.SajuBunsuk;
import com.valvoria.goodday.Fortune.Databases.Models.SajuMeongSik;
import com.valvoria.goodday.Fortune.Databases.Models.TraditionalGunghap;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.adview.AdsHelperBannerView;
import com.valvoria.goodday.ads.adview.AdsHelperInterView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ViewerActivity extends AppCompatActivity {

    /**
     * Reading type taken from the "type" extra; it selects which branch of buildResultList fills
     * the list.
     */
    private ViewerType fortuneType;
    /**
     * Screen heading from the "title" extra; initViews shows it and adds a suffix for the monthly
     * Tojeong view.
     */
    private String title;
    /**
     * Date picked by the caller, read from the Intent with 0 as the default when an extra is
     * missing; only the SELECTED_FORTUNE branch reads these three values.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Zodiac image resource and zodiac name from the Intent; TODAY_ZODIAC and UNSE_STORAGE_ZODIAC
     * use both, and the name is also the lookup key for the repository.
     */
    private int zodiacResourceId;
    private String zodiacName;
    /**
     * Blood types from the Intent; BLOOD_FORTUNE uses only the user's own type, and
     * BLOOD_COMPATIBILITY uses both.
     */
    private String myBloodType;
    private String otherBloodType;
    private String marriage;
    private String jobType;

    private RecyclerView recyclerView;
    private DisplayableItemAdapter adapter;
    /**
     * Raw list of mixed item models (sections, charts, footers); the adapter turns each one into a
     * row, and buildResultList replaces it with a new list on each call.
     */
    private ArrayList resultList;
    /**
     * Preferences singleton that supplies the user's profile, the partner's id, the stored daily
     * tarot state and the ad settings; it must be set before receiveData runs.
     */
    private AppPrefs userDataManager;
    /**
     * Data source for every reading; it is set in onCreate before receiveData, because
     * buildResultList calls it directly.
     */
    private FortuneRepository fortuneRepository;

    //===========================================//
    //! 배너 광고
    //===========================================//
    private void loadBannerAd() {
        // Reads the saved banner settings and passes their first ad slot and display percent to
        // the banner helper.
        AdbannerList adData2 = userDataManager.getAdBannerArraylist();

        AdsHelperBannerView.BANNER_AD_VIEW(this,adData2.getAdViewNo1(),adData2.getAdViewPercent(),"1","");

    }

    //===========================================//
    //! 인터스티셜 광고
    //===========================================//
    private void loadInterstitialAd() {

        // Same as the banner path, but with the interstitial settings and the interstitial helper.
        AdinterList adData3 = userDataManager.getAdInterArraylist();

        AdsHelperInterView.INTER_AD_VIEW(this,adData3.getAdViewNo1(),adData3.getAdViewPercent(),"1","");

    }

    /**
     * Twelve fixed headings for the monthly Tojeong sections, each pairing a month with a solar
     * date range; TOJEONG_MONTHLY uses them in order, label 1 for array entry 0 through label 12
     * for entry 11.
     */
    private String monthLabel1  = "1월 (양력 2월 4일 ~ 3월 4일)";
    private String monthLabel2  = "2월 (양력 3월 5일 ~ 4월 3일)";
    private String monthLabel3  = "3월 (양력 4월 4일 ~ 5월 4일)";
    private String monthLabel4  = "4월 (양력 5월 5일 ~ 6월 4일)";
    private String monthLabel5  = "5월 (양력 6월 5일 ~ 7월 6일)";
    private String monthLabel6  = "6월 (양력 7월 7일 ~ 8월 6일)";
    private String monthLabel7  = "7월 (양력 8월 7일 ~ 9월 6일)";
    private String monthLabel8  = "8월 (양력 9월 7일 ~ 10월 7일)";
    private String monthLabel9  = "9월 (양력 10월 8일 ~ 11월 6일)";
    private String monthLabel10 = "10월 (양력 11월 7일 ~ 12월 6일)";
    private String monthLabel11 = "11월 (양력 12월 7일 ~ 1월 4일)";
    private String monthLabel12 = "12월 (양력 1월 5일 ~ 2월 3일)";

    /**
     * Fills resultList for the given type and attaches a new adapter to it. recyclerView must
     * already exist, so initViews has to run first. Each case ends by adding a ViewFooterItem. A
     * type with no matching case leaves the list empty, and a null type makes the enum switch
     * throw a NullPointerException.
     */
    private void buildResultList(ViewerType fortuneType){
        // Starts a new list, so an earlier call never leaves rows behind.
        resultList = new ArrayList();
        String drawableName;
        switch(fortuneType){

            case TODAY_FORTUNE: // 오늘의 운세
                // Index 0 and index 1 hold the two score digits, index 5 holds the overall text,
                // and indexes 6 to 8 hold the money, love and wish texts; false asks for today,
                // and the tomorrow case passes true.
                String[] todayFortune = fortuneRepository.getTodayFortune(false);
                // This joins strings, not numbers: "8" and "5" give "85", which parses to 85.
                String point = todayFortune[0] + todayFortune[1];
                // Starting value only: the four ranges below cover every integer, so one of them
                // always replaces it once the parse succeeds.
                drawableName = "img_graph03";
                // Score bands: 90 and up gives graph01, 80 to 89 gives graph02, 70 to 79 gives
                // graph03, and 69 or lower gives graph04; for example 85 gives img_graph02. A
                // string that is not a number throws NumberFormatException here.
                if (Integer.parseInt(point) >= 90) {
                    drawableName = "img_graph01";

                } else if (Integer.parseInt(point) >= 80 && Integer.parseInt(point) <= 89) {
                    drawableName = "img_graph02";
                }else if (Integer.parseInt(point) >= 70 && Integer.parseInt(point) <= 79) {
                    drawableName = "img_graph03";
                }else if (Integer.parseInt(point) <= 69) {
                    drawableName = "img_graph04";
                }
                // getIdentifier looks the drawable up by name at run time and returns 0 if no
                // drawable has that name.
                int resId1 = getResources().getIdentifier(drawableName, "drawable", getPackageName());
                // Each score digit has its own image, so the digits "8" and "5" load total_8 and
                // total_5.
                int resId2 = getResources().getIdentifier("total_" + todayFortune[0], "drawable", getPackageName());
                int resId3 = getResources().getIdentifier("total_" + todayFortune[1], "drawable", getPackageName());

                // Heading is today's date string plus the overall-luck label, and the item gets
                // the graph image, the two digit images and the text.
                resultList.add(new TotalFortuneItem(DateUtils.getDayString(0) + " 총운", resId1, resId2, resId3, todayFortune[5]));
                resultList.add(new Section("재물운", todayFortune[6]));
                resultList.add(new Section("애정운", todayFortune[7]));
                resultList.add(new Section("소망운", todayFortune[8]));
                // The footer gets the activity's local class name in all three arguments.
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOMORROW_FORTUNE: // 내일의 운세
                // Same layout as today's reading; true asks the repository for tomorrow's data.
                String[] tommorrowFortune = fortuneRepository.getTodayFortune(true);
                // Same digit joining and score bands as today's reading.
                point = tommorrowFortune[0] + tommorrowFortune[1];
                drawableName = "img_graph03";
                if (Integer.parseInt(point) >= 90) {
                    drawableName = "img_graph01";
                } else if (Integer.parseInt(point) >= 80 && Integer.parseInt(point) <= 89) {
                    drawableName = "img_graph02";
                }else if(Integer.parseInt(point) >= 70 && Integer.parseInt(point) <= 79){
                    drawableName = "img_graph03";
                }else if(Integer.parseInt(point) <= 69){
                    drawableName = "img_graph04";
                }
                resId1 = getResources().getIdentifier(drawableName, "drawable", getPackageName());
                resId2 = getResources().getIdentifier("total_" + tommorrowFortune[0], "drawable", getPackageName());
                resId3 = getResources().getIdentifier("total_" + tommorrowFortune[1], "drawable", getPackageName());

                resultList.add(new TotalFortuneItem(DateUtils.getTomorrowString() + " 총운", resId1, resId2, resId3, tommorrowFortune[5]));
                resultList.add(new Section("재물운", tommorrowFortune[6]));
                resultList.add(new Section("애정운", tommorrowFortune[7]));
                resultList.add(new Section("소망운", tommorrowFortune[8]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case SELECTED_FORTUNE: // 선택일의 운세
                // Uses the date from the Intent; if an extra was missing, that part is 0.
                String[] selectedDayFortune = fortuneRepository.getSelectedDayFortune(selectedYear, selectedMonth, selectedDay);
                point = selectedDayFortune[0] + selectedDayFortune[1];
                drawableName = "img_graph03";
                if (Integer.parseInt(point) >= 90) {
                    drawableName = "img_graph01";
                } else if (Integer.parseInt(point) >= 80 && Integer.parseInt(point) <= 89) {
                    drawableName = "img_graph02";
                }else if (Integer.parseInt(point) >= 70 && Integer.parseInt(point) <= 79) {
                    drawableName = "img_graph03";
                }else if (Integer.parseInt(point) <= 69) {
                    drawableName = "img_graph04";
                }
                resId1 = getResources().getIdentifier(drawableName, "drawable", getPackageName());
                resId2 = getResources().getIdentifier("total_" + selectedDayFortune[0], "drawable", getPackageName());
                resId3 = getResources().getIdentifier("total_" + selectedDayFortune[1], "drawable", getPackageName());

                resultList.add(new TotalFortuneItem(DateUtils.getDayString(selectedYear, selectedMonth, selectedDay) + " 총운", resId1, resId2, resId3, selectedDayFortune[5]));
                resultList.add(new Section("재물운", selectedDayFortune[6]));
                resultList.add(new Section("애정운", selectedDayFortune[7]));
                resultList.add(new Section("소망운", selectedDayFortune[8]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TODAY_ZODIAC: // 오늘의 띠운세
                // Entry 0 is the heading text, and each later entry is a "key:summary" string.
                String[] zodiacFortune = fortuneRepository.getZodiacFortune(zodiacName);
                resultList.add(new ZodiacItem(DateUtils.getDayString(0) + " 운세", zodiacResourceId, zodiacFortune[0], zodiacName));
                String[] split;

                // Starts at 1 because entry 0 already went into the ZodiacItem.
                for(int i=1, size=zodiacFortune.length;i<size;++i){
                    // Only the first two parts are used, so text after a second colon is dropped;
                    // an entry with no colon makes split[1] throw ArrayIndexOutOfBoundsException.
                    split = zodiacFortune[i].split(":");
                    point = split[0].trim();
                    String summary = split[1].trim();
                    // The trimmed key gets "19" in front, so an entry "84 : text" gives the title
                    // "1984".
                    resultList.add(new StorageSection("19" + point, summary));
                }
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;
            case TODAY_BIORHYTHMS: // 오늘 바이오리듬
                // Expects index 0 to be the text as a String and index 1 to be a float array of
                // three values; any other shape throws ClassCastException.
                Object[] biorhythms = fortuneRepository.getBiorhythms(userDataManager.getUserData());
                float[] values = (float[])biorhythms[1];
                resultList.add(new BiorhythmItem(DateUtils.getDayString(0) + " 바이오리듬", values[0], values[1], values[2], (String)biorhythms[0]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TODAY_TARO: // 오늘 타로카드
                // Keeps one tarot card per day, using the day of the month stored in preferences.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int taroCardViewedDay = userDataManager.getTaroCardViewedDay();
                String number;
                // -1 means no day has been stored yet: store today, draw a random card and save
                // its number.
                if(taroCardViewedDay == -1){
                    userDataManager.setTaroCardViewedDay(day);
                    number = fortuneRepository.getRandomTaroNumber();
                    userDataManager.setDailyTaroCardNumber(number);
                } else if(taroCardViewedDay == day){
                    userDataManager.setTaroCardViewedDay(day);
                    number= userDataManager.getDailyTaroCardNumber();
                } else {
                    userDataManager.setTaroCardViewedUpdate(day);
                    number = fortuneRepository.getRandomTaroNumber();
                    userDataManager.setDailyTaroCardNumber(number);
                }

                String taroIndex = "";

                // Maps the card number (1 to 47) to one of 22 image indexes; for example "9" gives
                // "4". A number outside these groups leaves the index empty.
                if(number.equals("1") || number.equals("2") || number.equals("3")){
                    taroIndex = "1";
                }else if(number.equals("4") || number.equals("5")){
                    taroIndex = "2";
                }else if(number.equals("6") || number.equals("7")){
                    taroIndex = "3";
                }else if(number.equals("8") || number.equals("9") || number.equals("10")){
                    taroIndex = "4";
                }else if(number.equals("11") || number.equals("12")){
                    taroIndex = "5";
                }else if(number.equals("13") || number.equals("14")){
                    taroIndex = "6";
                }else if(number.equals("15") || number.equals("16")){
                    taroIndex = "7";
                }else if(number.equals("17")){
                    taroIndex = "8";
                }else if(number.equals("18") || number.equals("19")){
                    taroIndex = "9";
                }else if(number.equals("20") || number.equals("21")){
                    taroIndex = "10";
                }else if(number.equals("22") || number.equals("23")){
                    taroIndex = "11";
                }else if(number.equals("24") || number.equals("25")){
                    taroIndex = "12";
                }else if(number.equals("26") || number.equals("27")){
                    taroIndex = "13";
                }else if(number.equals("28") || number.equals("29")){
                    taroIndex = "14";
                }else if(number.equals("30") || number.equals("31")){
                    taroIndex = "15";
                }else if(number.equals("32") || number.equals("33")){
                    taroIndex = "16";
                }else if(number.equals("34") || number.equals("35")){
                    taroIndex = "17";
                }else if(number.equals("36") || number.equals("37")){
                    taroIndex = "18";
                }else if(number.equals("38") || number.equals("39")){
                    taroIndex = "19";
                }else if(number.equals("40") || number.equals("41")){
                    taroIndex = "20";
                }else if(number.equals("42") || number.equals("43") || number.equals("44")){
                    taroIndex = "21";
                }else if(number.equals("45") || number.equals("46") || number.equals("47")){
                    taroIndex = "22";
                }

                // Builds names like "t4_b"; an empty index asks for "t_b", and getIdentifier
                // returns 0 if that drawable does not exist.
                resId1 = getResources().getIdentifier("t" + taroIndex +"_b", "drawable", getPackageName());
                // Only entry 1 of the tarot data becomes the result text.
                String[] taroData = fortuneRepository.getTaroData(number);
                resultList.add(new TaroResultItem("타로카드 결과", resId1, taroData[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_TOTAL: // 토정비결 총평
                // Layout used by the Tojeong cases: 0 is the original text, 1 is the overall
                // reading, then a score and text pair for love (2, 3), money (4, 5), job (6, 7)
                // and health (8, 9), then the luck items (10) and cautions (11).
                String[] tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                // The original text keeps its line breaks as "<br>" markers, and each piece
                // becomes one line of the TojeongItem.
                String[] results = tojeongBigyeol[0].split("<br>");
                resultList.add(new TojeongItem("토정비결 원문", results));
                // MessageFormat puts the user's name into the {0} slot of the stored text.
                resultList.add(new Section("총운", MessageFormat.format(tojeongBigyeol[1], userDataManager.getUserData().getF_name())));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_MONTHLY: // 토정비결 월별

                // Twelve monthly texts, index 0 for the first month through index 11 for the last.
                String[] tojeongMonthly = fortuneRepository.getTojeongBigyeolMonthly();
                // The name is put in first, and then the month prefix is removed from the text
                // because the section heading already shows the month: a text starting "1월 …"
                // shows without "1월 ".
                resultList.add(new Section(monthLabel1,  MessageFormat.format(tojeongMonthly[0], userDataManager.getUserData().getF_name()).replace("1월 ", "")));
                resultList.add(new Section(monthLabel2,  MessageFormat.format(tojeongMonthly[1], userDataManager.getUserData().getF_name()).replace("2월 ", "")));
                resultList.add(new Section(monthLabel3,  MessageFormat.format(tojeongMonthly[2], userDataManager.getUserData().getF_name()).replace("3월 ", "")));
                resultList.add(new Section(monthLabel4,  MessageFormat.format(tojeongMonthly[3], userDataManager.getUserData().getF_name()).replace("4월 ", "")));
                resultList.add(new Section(monthLabel5,  MessageFormat.format(tojeongMonthly[4], userDataManager.getUserData().getF_name()).replace("5월 ", "")));
                resultList.add(new Section(monthLabel6,  MessageFormat.format(tojeongMonthly[5], userDataManager.getUserData().getF_name()).replace("6월 ", "")));
                resultList.add(new Section(monthLabel7,  MessageFormat.format(tojeongMonthly[6], userDataManager.getUserData().getF_name()).replace("7월 ", "")));
                resultList.add(new Section(monthLabel8,  MessageFormat.format(tojeongMonthly[7], userDataManager.getUserData().getF_name()).replace("8월 ", "")));
                resultList.add(new Section(monthLabel9,  MessageFormat.format(tojeongMonthly[8], userDataManager.getUserData().getF_name()).replace("9월 ", "")));
                resultList.add(new Section(monthLabel10, MessageFormat.format(tojeongMonthly[9], userDataManager.getUserData().getF_name()).replace("10월 ", "")));
                resultList.add(new Section(monthLabel11, MessageFormat.format(tojeongMonthly[10],userDataManager.getUserData().getF_name()).replace("11월 ", "")));
                resultList.add(new Section(monthLabel12, MessageFormat.format(tojeongMonthly[11],userDataManager.getUserData().getF_name()).replace("12월 ", "")));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));

                break;

            case TOJEONG_LOVE: // 토정비결 애정운
                tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                // The "Lemon" result gives a pair per topic: entry 0 is the inborn trait and entry
                // 1 is the way to improve it.
                String[] love = fortuneRepository.getTojeongBigyeolLemon(userDataManager.getUserData()).getLove();
                // The score is trimmed before parsing because Integer.parseInt rejects spaces;
                // non-numeric text throws NumberFormatException.
                resultList.add(new SingleFortune("올해의 애정운은 어떤가요?", Integer.parseInt(tojeongBigyeol[2].trim()), MessageFormat.format(tojeongBigyeol[3], userDataManager.getUserData().getF_name())));
                resultList.add(new Section("타고난 애정운은 어떤가요?", love[0]));
                resultList.add(new Section("애정운 개선 비법", love[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_MONEY: // 토정비결 재물운
                tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                String[] money = fortuneRepository.getTojeongBigyeolLemon(userDataManager.getUserData()).getMoney();
                resultList.add(new SingleFortune("올해의 재물운은 어떤가요?", Integer.parseInt(tojeongBigyeol[4].trim()), MessageFormat.format(tojeongBigyeol[5], userDataManager.getUserData().getF_name())));
                resultList.add(new Section("타고난 재물운은 어떤가요?", money[0]));
                resultList.add(new Section("재물운 개선 비법", money[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_JOB: // 토정비결 직업운
                tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                String[] job = fortuneRepository.getTojeongBigyeolLemon(userDataManager.getUserData()).getJob();
                resultList.add(new SingleFortune("올해의 직업운은 어떤가요?", Integer.parseInt(tojeongBigyeol[6].trim()), MessageFormat.format(tojeongBigyeol[7], userDataManager.getUserData().getF_name())));
                resultList.add(new Section("타고난 직업운은 어떤가요?", job[0]));
                resultList.add(new Section("직업운 개선 비법", job[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_HEALTH: // 토정비결 건강운
                tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                // Health reads only the inborn entry, so it has one section fewer than the other
                // Tojeong topics.
                String[] health = fortuneRepository.getTojeongBigyeolLemon(userDataManager.getUserData()).getHealth();
                resultList.add(new SingleFortune("올해의 건강운은 어떤가요?", Integer.parseInt(tojeongBigyeol[8].trim()), MessageFormat.format(tojeongBigyeol[9], userDataManager.getUserData().getF_name())));
                resultList.add(new Section("타고난 건강운은 어떤가요?", health[0]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TOJEONG_BEWARE: // 토정비결 주의점
                tojeongBigyeol = fortuneRepository.getTojeongBigyeol();
                resultList.add(new Section("올해의 행운요소",MessageFormat.format(tojeongBigyeol[10], userDataManager.getUserData().getF_name())));
                resultList.add(new Section("올해의 주의할 점", MessageFormat.format(tojeongBigyeol[11], userDataManager.getUserData().getF_name())));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_MONEY:     // 사주-재물운
                // Traditional saju results come from the user's profile, and each topic getter
                // returns an array of texts in the order of the questions below.
                money = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getMoney();
                resultList.add(new Section("제가 부자가 될 수 있나요?", money[0]));
                resultList.add(new Section("저의 소비성향과 문제점은?", money[1]));
                resultList.add(new Section("재물운 개선 방법은 무엇인가요?", money[2]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_LOVE:      // 사주-애정운
                love = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getLove();
                resultList.add(new Section("저의 타고난 애정성향은?", love[0]));
                resultList.add(new Section("사랑 받을 수 있는 능력은 어떤가요?", love[1]));
                resultList.add(new Section("애정운이 더욱 좋아지는 방법은?", love[2]));
                resultList.add(new Section("제가 바라는 애정성향은?", love[3]));
                resultList.add(new Section("맞춤 연애 조언", love[4]));
                resultList.add(new Section("연애 TIP", love[5]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_JOB:       // 사주-직업운
                job = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getJob();
                resultList.add(new Section("저에게 맞는 직업과 적성은?", job[0]));
                resultList.add(new Section("저에게 맞는 분야는?", job[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_CHARACTER:     // 사주-성격 특징
                // Uses character entries 0 and 2.
                String[] character = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getCharacter();
                resultList.add(new Section("제 성격과 특징은?", character[0]));
                resultList.add(new Section("저의 인간적인 성향은?", character[2]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_HEALTH:        // 사주-건강운
                health = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getHealth();
                resultList.add(new Section("저의 타고난 건강운은 어떤가요?", health[0]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_FAMILY:        // 사주-가족운
                String[] family = fortuneRepository.getTraditionalSaju(userDataManager.getUserData()).getFamily();
                resultList.add(new Section("부모 관계", family[0]));
                resultList.add(new Section("자식 관계", family[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case TRADITIONAL_COMPATIBILITY:   //  사주-궁합
                // The partner is looked up by the id saved in preferences; every compatibility
                // case below uses the same lookup with the user as the first argument.
                UserData otherUser = fortuneRepository.selectUser(userDataManager.getOtherUserid());
                TraditionalGunghap gunghap = fortuneRepository.getTraditionalGunghap(userDataManager.getUserData(), otherUser);
                resultList.add(new SingleFortune("궁합 한마디", gunghap.getGungHapPoint(), gunghap.getGungHapPointResult()));
                resultList.add(new Section("궁합 분석", gunghap.getGungHapAnalysis()));
                resultList.add(new Section("나의 성향", gunghap.getGungHapMyCharacter()));
                resultList.add(new Section("상대방의 성향", gunghap.getGungHapOtherCharacter()));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case INYEON_GUNGHAP:        // 사주-인연
                otherUser = fortuneRepository.selectUser(userDataManager.getOtherUserid());
                gunghap = fortuneRepository.getTraditionalGunghap(userDataManager.getUserData(), otherUser);
                resultList.add(new SingleFortune("인연도 한마디", gunghap.getInYeonPoint(), gunghap.getInYeonPointResult()));
                resultList.add(new Section("인연도 분석", gunghap.getInYeonAnalysis()));
                resultList.add(new Section("인연을 사랑으로 만드는 비결", gunghap.getInYeonBiGyeol()));
                resultList.add(new Section("맞춤 연애조언", gunghap.getClubText1()));
                resultList.add(new Section("성공연애 TIP", gunghap.getClubText2()));
                resultList.add(new Section("상대방의 연애 감정 엿보기", gunghap.getClubText3()));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case LIFE_GUNGHAP:          // 사주-인생궁합
                otherUser = fortuneRepository.selectUser(userDataManager.getOtherUserid());
                gunghap = fortuneRepository.getTraditionalGunghap(userDataManager.getUserData(), otherUser);
                // The five life-compatibility scores come back as strings, so each is trimmed and
                // parsed; a non-numeric score throws NumberFormatException.
                resultList.add(new SingleFortune("금전궁합", Integer.parseInt(gunghap.getMoneyGunghapPoint().trim()), gunghap.getMoneyGunghapResult()));
                resultList.add(new SingleFortune("가정궁합", Integer.parseInt(gunghap.getHomeGunghapPoint().trim()), gunghap.getHomeGunghapResult()));
                resultList.add(new SingleFortune("건강궁합", Integer.parseInt(gunghap.getHealthGunghapPoint().trim()), gunghap.getHealthGunghapResult()));
                resultList.add(new SingleFortune("자식궁합", Integer.parseInt(gunghap.getChildGunghapPoint().trim()), gunghap.getChildGunghapResult()));
                resultList.add(new SingleFortune("사회역활궁합", Integer.parseInt(gunghap.getSocialGunghapPoint().trim()), gunghap.getSocialGunghapResult()));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case BREAK_UP_GUNGHAP:          // 사주-이별방지
                otherUser = fortuneRepository.selectUser(userDataManager.getOtherUserid());
                gunghap = fortuneRepository.getTraditionalGunghap(userDataManager.getUserData(), otherUser);
                resultList.add(new Section("소중한 인연지키기", gunghap.getProtextInyeon()));
                resultList.add(new Section("이별방지 핵심", gunghap.getBreakUpSummary()));
                resultList.add(new Section("이별방지 방법", gunghap.getBreakUpMethod()));
                resultList.add(new Section("나의 바람기", gunghap.getMyBaramGi()));
                resultList.add(new Section("상대방의 바람기", gunghap.getOtherBaramGi()));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case WEDDING_COMPATIBILITY:     // 사주-결혼운
                otherUser = fortuneRepository.selectUser(userDataManager.getOtherUserid());
                gunghap = fortuneRepository.getTraditionalGunghap(userDataManager.getUserData(), otherUser);
                resultList.add(new Section("나의 타고난 결혼운", gunghap.getMyWeddingFortune()));
                resultList.add(new Section("상대방의 타고난 결혼운", gunghap.getOtherWeddingFortune()));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case LUCKY_NUMBER:      // 로또번호
                // Calls getLottoNumbers five times and merges the results into one int array for a
                // single LottoNumber row.
                int[] numbers = LottoUtil.merge(
                        LottoUtil.getLottoNumbers(),
                        LottoUtil.getLottoNumbers(),
                        LottoUtil.getLottoNumbers(),
                        LottoUtil.getLottoNumbers(),
                        LottoUtil.getLottoNumbers()
                );
                resultList.add(new LottoNumber(numbers));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case LOTTO_FORTUNE:     // 로또운세
                String[] lottoResults = fortuneRepository.getLottoFortune();
                resultList.add(new Section("주간 로또운세", lottoResults[0]));
                resultList.add(new Section("로또운세 희망사항", lottoResults[1]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case BLOOD_FORTUNE:     // 혈액형별 운세
                // The reading depends on the user's own blood type and the sex stored in their
                // profile.
                resultList.add(new Section("운세결과", fortuneRepository.getBloodFortune(myBloodType, userDataManager.getUserData().getF_sex())));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case BLOOD_COMPATIBILITY:   // 혈액형 궁합 (남성 혈액형을 앞에 전달)

                String gungHap;
                // The repository expects the man's blood type first, so a user whose sex is "M"
                // passes their own type first; any other value puts the other person's type first.
                if(userDataManager.getUserData().getF_sex().equals("M")){
                    gungHap = fortuneRepository.getBloodGungHap(myBloodType, otherBloodType);
                } else {
                    gungHap = fortuneRepository.getBloodGungHap(otherBloodType, myBloodType);
                }

                resultList.add(new Section("운세결과", gungHap));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case STAR_FORTUNE:      // 별자리 운세
                String[] starFortune = fortuneRepository.getStarFortune();
                resultList.add(new Section("별자리 성격", starFortune[0]));
                resultList.add(new Section("별자리 연애와 결혼", starFortune[1]));
                resultList.add(new Section("별자리 직업과 재물", starFortune[2]));
                resultList.add(new Section("별자리 단점", starFortune[3]));
                resultList.add(new Section("별자리 행운", starFortune[4]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case STAR_COMPATIBILITY:        // 별자리 궁합
                // Star compatibility is looked up from the partner id alone.
                gungHap = fortuneRepository.getStarGungHap(userDataManager.getOtherUserid());
                resultList.add(new Section("운세 결과", gungHap));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case STAR_INFORMATION:      // 별자리 도움말
                resultList.add(new StarInformation("별자리 도움말"));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case SAJU_MEONGSIK:             // 사주명식: 천간, 지지, 오행, 대운, 지장간, 12운성, 귀살, 공망

                // The birth-chart result gives the four pillars, the element counts, the daeun
                // periods, the hidden stems, the twelve stages, the spirit-star data and the
                // gongmang values.
                SajuMeongSik sajuMeongsik = fortuneRepository.getSajuMeongSik(userDataManager.getUserData());

                SajuMeongSik.DaeUn[] daeunArray = sajuMeongsik.daeunArray;
                // Fixed at eight slots; a daeun array longer than eight overflows these arrays in
                // the loop below, and a shorter one leaves the remaining slots null.
                String[] daeunHan1 = new String[8];
                String[] daeunHan2 = new String[8];

                // Splits each period's pair of hanja into an upper list and a lower list.
                for(int i=0;i<daeunArray.length; ++i){
                    String[] hanzaPair = daeunArray[i].getHanzaPair();
                    daeunHan1[i] = hanzaPair[0];
                    daeunHan2[i] = hanzaPair[1];
                }
                int[] daeunAge = new int[8];
                // Only the first period's start age is read, and each later slot adds ten years: a
                // start of "3" gives 3, 13, 23 … 73. The daeun array must not be empty.
                int age = Integer.parseInt(daeunArray[0].getAgeStart());    //시작나이로 처리함
                for(int i=0; i<daeunAge.length; i++){
                    daeunAge[i] = age + i*10;
                }

                // 시, 일, 월, 년 순서
                String[] tops = new String[4];
                String[] mids = new String[4];
                String[] bots = new String[4];

                // Hidden stems for each pillar, spread into top, middle and bottom rows in hour,
                // day, month, year order to match the other chart rows.
                SajuMeongSik.JiJangGan sjgHour = sajuMeongsik.hourJijanggan;
                SajuMeongSik.JiJangGan sjgDay = sajuMeongsik.dayJijanggan;
                SajuMeongSik.JiJangGan sjgMonth = sajuMeongsik.monthJijanggan;
                SajuMeongSik.JiJangGan sjgYear = sajuMeongsik.yearJijanggan;

                tops[0] = sjgHour.getTop();
                tops[1] = sjgDay.getTop();
                tops[2] = sjgMonth.getTop();
                tops[3] = sjgYear.getTop();

                mids[0] = sjgHour.getMiddle();
                mids[1] = sjgDay.getMiddle();
                mids[2] = sjgMonth.getMiddle();
                mids[3] = sjgYear.getMiddle();

                bots[0] = sjgHour.getBottom();
                bots[1] = sjgDay.getBottom();
                bots[2] = sjgMonth.getBottom();
                bots[3] = sjgYear.getBottom();

                // The Placeholder is added before the chart items, so it is the first row in the
                // list.
                resultList.add(new Placeholder());
                // 천간 아이템 등록
                resultList.add(new CheonganItem(
                        new String[]{sajuMeongsik.hourCheonGan.getHanza(), sajuMeongsik.dayCheonGan.getHanza(), sajuMeongsik.monthCheonGan.getHanza(), sajuMeongsik.yearCheonGan.getHanza()},
                        new String[]{sajuMeongsik.hourCheonGan.getOhang(), sajuMeongsik.dayCheonGan.getOhang(), sajuMeongsik.monthCheonGan.getOhang(), sajuMeongsik.yearCheonGan.getOhang()},
                        new String[]{sajuMeongsik.hourCheonGan.getJijanggan(), sajuMeongsik.dayCheonGan.getJijanggan(), sajuMeongsik.monthCheonGan.getJijanggan(), sajuMeongsik.yearCheonGan.getJijanggan()}
                ));
                // 지지 아이템 등록
                resultList.add(new Jiji(
                        new String[]{sajuMeongsik.hourJiji.getHanza(), sajuMeongsik.dayJiji.getHanza(), sajuMeongsik.monthJiji.getHanza(), sajuMeongsik.yearJiji.getHanza()},
                        new String[]{sajuMeongsik.hourJiji.getOhang(), sajuMeongsik.dayJiji.getOhang(), sajuMeongsik.monthJiji.getOhang(), sajuMeongsik.yearJiji.getOhang()},
                        new String[]{sajuMeongsik.hourJiji.getJijanggan(), sajuMeongsik.dayJiji.getJijanggan(), sajuMeongsik.monthJiji.getJijanggan(), sajuMeongsik.yearJiji.getJijanggan()}
                ));
                // 오행 그래프
                resultList.add(new OhangGraph(
                        new int[]{sajuMeongsik.ohang.getTree(), sajuMeongsik.ohang.getFire(), sajuMeongsik.ohang.getSoil(), sajuMeongsik.ohang.getIron(), sajuMeongsik.ohang.getWater()}
                ));
                // 대운 아이템 등록
                resultList.add(new DaeunItem(daeunAge, daeunHan1, daeunHan2));
                // 지장간 아이템 등록
                resultList.add(new Jijanggan(tops, mids, bots));
                // 12운성 아이템 등록
                resultList.add(new UnsungItem(new String[]{sajuMeongsik.sip2Unsung.getHour(), sajuMeongsik.sip2Unsung.getDay(), sajuMeongsik.sip2Unsung.getMonth(), sajuMeongsik.sip2Unsung.getYear()}));
                // 귀인 및 신살 아이템 등록
                resultList.add(new Sinsal(sajuMeongsik.guiSal.getHours(), sajuMeongsik.guiSal.getDays(), sajuMeongsik.guiSal.getMonthes(), sajuMeongsik.guiSal.getYears()));
                // 공망 아이템 등록
                resultList.add(new GongMangItem(new String[]{sajuMeongsik.gongMang.getDay(), sajuMeongsik.gongMang.getYear()}));
                // After the footer, the list holds the placeholder, the pillar stems and branches,
                // the element graph (wood, fire, earth, metal, water), daeun, hidden stems, twelve
                // stages, spirit stars and gongmang (day, then year).
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case SAJU_ANALYSIS:             // 사주 분석
                // Gives a score with a message, a list of life-flow points and three samjae
                // strings, which are passed to Samjae in order.
                SajuBunsuk sajuBunsuk = fortuneRepository.getSajuBunsuk(userDataManager.getUserData());
                String[] samjaes = sajuBunsuk.getSamjaes();
                resultList.add(new SajuAnalysis(sajuBunsuk.getSajuPoint(), sajuBunsuk.getSajuMessage()));
                resultList.add(new LifeFlow(sajuBunsuk.getLifeFlowPoints()));
                resultList.add(new Samjae(samjaes[0], samjaes[1], samjaes[2]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;


            case UNSE_STORAGE_ZODIAC:      // 운세저장소 띠별운세표
                // Expects at least five entries for the zodiac table; fewer throws
                // ArrayIndexOutOfBoundsException.
                String[] zodiacFortunes = fortuneRepository.getStorageZodiacFortune(zodiacName);
                resultList.add(new StorageZodiac(zodiacResourceId, zodiacName));
                resultList.add(new StorageZodiacTable(zodiacFortunes[0], zodiacFortunes[1], zodiacFortunes[2], zodiacFortunes[3], zodiacFortunes[4]));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case UNSE_STORAGE_OHANG:        // 운세저장소 오행상생상극
                // The three storage reference views need no repository data, only a heading.
                resultList.add(new StorageOhang("오행상생상극"));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case UNSE_STORAGE_BAESOK:        // 운세저장소 오행배속표
                resultList.add(new StorageBaesok("오행배속표"));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

            case UNSE_STORAGE_GANJI:        // 운세저장소 12간지 시간표
                resultList.add(new StorageGanji("12간지 시간표"));
                resultList.add(new ViewFooterItem(getLocalClassName(), getLocalClassName(), getLocalClassName()));
                break;

        }
        // A new adapter is made for each new list instead of updating the old one.
        adapter= new DisplayableItemAdapter(resultList);
        recyclerView.setAdapter(adapter);

    }

    private void initViews(){
        // The local variable hides the title field, so the field is reached through this.title.
        TextView title = findViewById(R.id.viewer_title_tv);
        // Only the monthly Tojeong view adds the note that solar dates follow the seasonal-term
        // boundaries, which matches the ranges in the month labels.
        title.setText(fortuneType == ViewerType.TOJEONG_MONTHLY ? this.title + " (양력은 절입 기준)": this.title);
        // Closing goes through the overridden finish, so the caller still gets RESULT_OK.
        findViewById(R.id.viewer_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Rows are stacked in one vertical list.
        recyclerView = findViewById(R.id.viewer_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void receiveData(){
        Intent intent = getIntent();
        if(intent != null){
            // The type is sent as a Serializable extra; if it is missing, the value is null and
            // the switch in buildResultList throws.
            fortuneType = (ViewerType) intent.getSerializableExtra("type");
            title = intent.getStringExtra("title");
            // Missing int extras become 0, and missing string extras become null.
            selectedYear = intent.getIntExtra("selectedYear", 0);
            selectedMonth = intent.getIntExtra("selectedMonth", 0);
            selectedDay = intent.getIntExtra("selectedDay", 0);
            zodiacResourceId = intent.getIntExtra("zodiacResourceId", 0);
            zodiacName = intent.getStringExtra("zodiacName");
            myBloodType = intent.getStringExtra("myBloodType");
            otherBloodType = intent.getStringExtra("otherBloodType");
            marriage = intent.getStringExtra("marriage");
            jobType = intent.getStringExtra("jobType");

            // The order matters: initViews creates recyclerView, and buildResultList then sets its
            // adapter.
            initViews();
            buildResultList(fortuneType);
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, whether from the close button, the back button or
        // onActivityResult.
        this.setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen opened from here returns RESULT_OK, the interstitial and the banner are
        // requested again with the saved settings.
        if(resultCode == RESULT_OK){

            AdinterList adData3 = userDataManager.getAdInterArraylist();

            AdsHelperInterView.INTER_AD_VIEW(this,adData3.getAdViewNo1(),adData3.getAdViewPercent(),"1","");

            AdbannerList adData2 = userDataManager.getAdBannerArraylist();

            AdsHelperBannerView.BANNER_AD_VIEW(this,adData2.getAdViewNo1(),adData2.getAdViewPercent(),"1","");

        }
        // Runs for every result code, so coming back from a child screen always closes this viewer
        // too.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        // Both singletons must exist before receiveData, because building the list reads from
        // them.
        userDataManager = AppPrefs.getInstance(getApplicationContext());
        fortuneRepository = FortuneRepository.getInstance(getApplicationContext());
        receiveData();

        //===========================================//
        //! 배너 및 인터스티셜 광고 적용
        //===========================================//
        loadBannerAd();         //! 배너 광고 로드
        // The ads load after the list is built and also run when the Intent was null and no list
        // was made.
        loadInterstitialAd();   //! 인터스티셜 광고 로드

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        //===========================================//
        //! 인터스티셜 광고 정리 영역
        //===========================================//
        //(액티비티 일시정지 시점에 애드플러스광고제거)
        AdsHelperInterView.InterViewDestoryValnozo(this);

        //(액티비티 일시정지 시점에 몹위드광고제거)
        AdsHelperInterView.InterViewDestoryMobWith(this);

        //(액티비티 일시정지 시점에 카울리광고제거)
        AdsHelperInterView.InterViewDestoryCauly(this);

        //(액티비티 일시정지 시점에 애드믹서광고제거)
        AdsHelperInterView.InterViewDestoryAdmixer(this);

        //(액티비티 일시정지 시점에 팝콘광고제거)
        AdsHelperInterView.InterViewDestoryAdPopCorn(this);

        // The five interstitial teardown calls run before super.onPause, so the ad views are
        // cleared whenever the activity is paused.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
