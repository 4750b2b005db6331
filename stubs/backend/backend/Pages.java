/*
 * Stand-in for the web pages the app opens from its backend: the daily good text
 * (good_txt/MMdd/index.html), the daily quiz (good_quiz/MMdd/index.html, index01.html question,
 * index02.html answer), the rowlett page (today's lucky picks), the weather notice page, and the
 * exit-screen banner pages (the web banner and the image banner's link, pointing at today's pages).
 * Each page is built from the date in its path or today's date.
 */
package backend;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.Random;

final class Pages {

    private static final String[] WORDS = {
            "작은 친절이 하루를 바꿉니다.",
            "천천히 가도 멈추지 않으면 됩니다.",
            "오늘 웃은 만큼 내일이 가벼워집니다.",
            "좋은 말 한마디가 좋은 하루를 만듭니다.",
            "어제보다 한 걸음이면 충분합니다.",
            "감사하는 마음은 가장 좋은 습관입니다.",
            "쉬어 가는 것도 길의 일부입니다.",
            "먼저 건네는 인사가 마음을 엽니다.",
            "꾸준함은 재능을 이깁니다.",
            "오늘의 걱정은 오늘만큼만 하세요.",
            "나를 아끼는 만큼 남도 아낄 수 있습니다.",
            "좋은 하루는 좋은 아침에서 시작됩니다."
    };
    private static final String[] COLORS = {"빨강", "주황", "노랑", "초록", "파랑", "남색", "보라", "흰색"};
    private static final String[] DIRECTIONS = {"동쪽", "서쪽", "남쪽", "북쪽"};

    private Pages() {
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    /** The page for the path segments, or null when there is none. */
    static String page(String[] s, LocalDate today) {
        switch (s[0]) {
            case "good_txt":
            case "good_quiz": {
                if (s.length < 3 || !s[1].matches("\\d{4}")) return null;
                MonthDay day = MonthDay.of(Integer.parseInt(s[1].substring(0, 2)), Integer.parseInt(s[1].substring(2)));
                String date = day.getMonthValue() + "월 " + day.getDayOfMonth() + "일";
                int n = day.atYear(2024).getDayOfYear();
                if (s[0].equals("good_txt")) {
                    return s[2].equals("index.html") ? html(date + " 좋은 글", "<p>" + WORDS[n % WORDS.length] + "</p>") : null;
                }
                int a = day.getMonthValue() + 3, b = day.getDayOfMonth(), c = n % 7 + 2;
                String question = "<p>" + a + " + " + b + " × " + c + " = ?</p>";
                String answer = "<p>정답: " + (a + b * c) + "</p>";
                switch (s[2]) {
                    case "index.html": return html(date + " 퀴즈", question + answer);
                    case "index01.html": return html(date + " 퀴즈", question);
                    case "index02.html": return html(date + " 퀴즈 정답", answer);
                    default: return null;
                }
            }
            case "rowlett": {
                Random r = new Random(today.toEpochDay());
                return html(today.getMonthValue() + "월 " + today.getDayOfMonth() + "일 행운 룰렛",
                        "<p>행운의 숫자: " + (1 + r.nextInt(45)) + "</p><p>행운의 색: " + COLORS[r.nextInt(COLORS.length)]
                                + "</p><p>행운의 방향: " + DIRECTIONS[r.nextInt(DIRECTIONS.length)] + "</p>");
            }
            case "weather":
                return html("날씨 정보 안내", "<p>날씨는 기상청 예보를, 대기 정보는 가장 가까운 측정소의 실시간 측정값을 "
                        + today.getYear() + "년 " + today.getMonthValue() + "월 " + today.getDayOfMonth() + "일 기준으로 보여 드립니다.</p>");
            case "bannersnew":
                return html("오늘도 좋은하루", "<p>" + WORDS[today.getDayOfYear() % WORDS.length] + "</p><p><a href=\"../promo/index.html\">좋은하루 소식 보기</a></p>");
            case "promo":
                String mmdd = String.format("%02d%02d", today.getMonthValue(), today.getDayOfMonth());
                return html("좋은하루 소식", "<p><a href=\"../good_txt/" + mmdd + "/index.html\">오늘의 좋은 글</a></p>"
                        + "<p><a href=\"../good_quiz/" + mmdd + "/index.html\">오늘의 퀴즈</a></p>");
            default:
                return null;
        }
    }
}
