package com.valvoria.goodday.DbMangers;

/**
 * Raising DATABASE_VERSION makes PreparedDbInitializer replace the stored database file with the
 * copy from assets.
 */
public class DbConfig {
    // 패키지명
    public static final String PACKAGE_NAME = "com.valvoria.goodday";

    // 루트 디렉토리
    public static final String ROOT_DIR = "/data/data/"+PACKAGE_NAME+"/";

    // 데이터베이스 파일명
    public static final String DATABASE_NAME = "goodday.db";

    // 데이터베이스 버전
    public static final int DATABASE_VERSION = 48;
}
