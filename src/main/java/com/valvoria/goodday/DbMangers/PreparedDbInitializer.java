package com.valvoria.goodday.DbMangers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.prefs.AppPrefs;

/**
 * All work runs inside the constructor on the calling thread. The listener is called before the
 * constructor returns.
 */
public class PreparedDbInitializer{
    // 컨텍스트
    private Context mContext;

    // 환경 설정 매니저
    private AppPrefs mPreferenceManager;

    // 데이터베이스 매니저 객체
    private DbManager mDbManager;

    // 데이터베이스가 준비되었을 때 발생되는 이벤트 리스너
    private OnDatabasePreparedListener mListener;

    public PreparedDbInitializer(
            Context context,
            OnDatabasePreparedListener listener) {
        mContext = context;

        mPreferenceManager = AppPrefs.getInstance(context);

        mDbManager = new DbManager();

        mListener = listener;

        // This must stay last, because onCreate uses mPreferenceManager, mDbManager and mListener.
        onCreate();
    }

    // asset 의 데이터베이스 파일을 내부 저장소에 복사하는 메소드
    private void copyAssetDb() {
        File rootDir = new File(DbConfig.ROOT_DIR + "files/");
        rootDir.mkdirs();

        File destinationFile = new File(rootDir, DbConfig.DATABASE_NAME);

        InputStream fis = null;
        OutputStream fos = null;

        try {
            int size;

            fis = mContext.getAssets().open("goodday.mp3");
            size = fis.available();

            destinationFile.createNewFile();
            fos = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[size];

            fis.read(buffer);
            fos.write(buffer);

            fis.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            destinationFile.delete();
            onDatabasePrepared();
            return;
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 데이터베이스 파일을 오픈한다.
        mDbManager.openDatabase();

        // 데이터베이스 버전을 저장한다.

            mPreferenceManager.setDatabaseVersion(DbConfig.DATABASE_VERSION);


        // 데이터베이스 준비가 완료되었음을 알린다.
        onDatabasePrepared();
    }

    // 초기화를 할 메소드
    private void onCreate() {
        // There are three paths. With no file, the asset is copied. If the stored version is below
        // DATABASE_VERSION, the file is deleted and copied again. Otherwise the file is opened as
        // it is. Every path calls the listener; a failed copy leaves no file and records no version,
        // so the next start copies again.
        File file = new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME);

        // 데이터베이스 파일이 존재하지 않으면 asset 내 데이터베이스 파일을 내부 저장소에 복사한다.
        if (!file.exists()) {
            copyAssetDb();
        } else if(mPreferenceManager.getDatabaseVersion() < DbConfig.DATABASE_VERSION) {
            onUpdate();
        } else {
            // 데이터베이스 파일을 오픈한다.
            mDbManager.openDatabase();

            // 데이터베이스 버전을 저장한다.

                mPreferenceManager.setDatabaseVersion(DbConfig.DATABASE_VERSION);


            // 데이터베이스 준비가 완료되었음을 알린다.
            onDatabasePrepared();
        }
    }

    // 데이터 베이스가 준비가 되었음을 알려주는 메소드
    private void onDatabasePrepared() {
        if (mListener != null) {
            mListener.onDatabasePrepared();
        }
    }

    // 업데이트가 있으면 삭제를 한 후 asset 내의 데이터베이스를 복사하는 메소드
    private void onUpdate() {
        File file = new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME);

        // The existing goodday.db is deleted before the copy, so any rows written to it since are
        // gone.
        file.delete();

        copyAssetDb();
    }
}
