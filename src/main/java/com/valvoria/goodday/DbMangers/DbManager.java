package com.valvoria.goodday.DbMangers;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

// 데이터베이스 매니저 객체
public class DbManager {
    // 생성할 데이터베이스 객체
    public SQLiteDatabase mDatabase;

    public DbManager() {

    }

    // 데이터베이스를 닫는 메소드
    public final void closeDatabase() {
        if (mDatabase != null)
            mDatabase.close();
        mDatabase = null;
    }

    // 데이터베이스를 리턴하는 메소드
    public final SQLiteDatabase getDatabase() {
        // The database opens on first use. If the file is still missing, this returns null.
        if (mDatabase == null) {
            openDatabase();
        }

        return mDatabase;
    }

    // 내부 저장소의 데이터베이스 파일이 있으면 연다.
    @SuppressLint("WrongConstant")
    public final void openDatabase() {
        File databaseFile = new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME);

        // If the file is missing, mDatabase stays null. Nothing is created here, so
        // PreparedDbInitializer must copy the file first.
        if (databaseFile.exists()) {
            mDatabase = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

}
