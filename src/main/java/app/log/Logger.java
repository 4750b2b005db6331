/*
 * Static logging front end over android.util.Log. Every level method writes under the MAM_LOG tag
 * only while ISLOG is set. The methods d, e, i, v, w and javascriptLog also pass the text to
 * appendToHtmlLog, which keeps a numbered, colour-coded HTML copy in LOG while ISUPDATELOG is set.
 * devLog and logView instead prefix the caller's file and method, taken from the stack, and never
 * touch the HTML copy. DESTROY clears that copy and its counter.
 */
package app.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

	public static final String TAG = "MAM_LOG";

	/**
	 * Master switch read by every output method; nothing here assigns it, so it starts false.
	 */
	public static boolean ISLOG;

	public static boolean ISJAVALOG = false;  //true:javascript 콘솔로그보기   , false: javascript 콘솔로그보기 안보기

	public static boolean ISUPDATELOG = false;  //true:로그수집

	/**
	 * Running count of HTML entries, shown as each entry's number; only DESTROY resets it.
	 */
	public static int LOG_LINE = 0;
	public static String  LOG = "";

	public static void DESTROY(){
		LOG_LINE = 0;
		LOG = "";
	}

	/**
	 * An unrecognised logType keeps the default colour E57733. The counter is incremented before
	 * formatting, so the first entry after DESTROY reads "1. ". Nothing is appended while
	 * ISUPDATELOG is false.
	 */
	public static void appendToHtmlLog(String message, String logType) {
		String color = "E57733";

		if(ISUPDATELOG){

			if("e".equals(logType))	//error
				color = "CD0000"; // red
			else if("d".equals(logType))    //debug
				color = "EF8B47"; // orange
			else if("i".equals(logType))    //info
				color = "aaaaaa";
			else if("v".equals(logType))    //verbose
				color = "dcdcdc";
			else if("w".equals(logType))    //warn
				color = "E17878";
			else if("devLog".equals(logType))    //devLog
				color = "DA70D6";
			else if("javascriptLog".equals(logType))    //javascriptLog
				color = "46D2D2";

			Logger.LOG_LINE = Logger.LOG_LINE+1;
			message = "<font color='#FFFFFF'>"+Logger.LOG_LINE+". </font><font color='#"+color+"'>" + message + "</font><br>";
			Logger.LOG += message;
		}

	}

	public static String buildLogInfo() {
		StackTraceElement stack[] = Thread.currentThread().getStackTrace();
		// Index 4 is a fixed depth into the array from getStackTrace, so the frame reported
		// depends on how many calls sit between the real caller and this line; wrapping this
		// method in another helper shifts the result.
		StackTraceElement caller = stack[4];
		return caller.getFileName() + "_" + caller.getMethodName() + "_" + caller.getLineNumber();
	}

	public static final void d(final String string) {
		if (ISLOG) {
			Log.d(TAG, string);
			appendToHtmlLog(string,"d");
		}
	}

	public static final void devLog(final String msg) {
		// With ISLOG off, the bare message still reaches logcat at verbose level; with it on, the
		// message gains caller details. Neither path feeds the HTML log.
		if (!ISLOG) {
			Log.v(TAG, msg);
			return;
		}
		String info = "at " + Thread.currentThread().getStackTrace()[4] + " ";
		final String message = msg + " :: " + info;

		final StackTraceElement stack[] = Thread.currentThread().getStackTrace();
		final StackTraceElement caller = stack[4];
		// Output looks like " [ Main :: run ] text :: at <frame> ", with the .java suffix stripped
		// from the file name.
		String logInfo = caller.getFileName().replace(".java", "") + " :: " + caller.getMethodName();

		Log.v(TAG, new StringBuffer(" [ ").append(logInfo).append(" ] ").append(message).toString());
	}

	public static final void e(final String string) {
		if (ISLOG) {
			Log.e(TAG, string);
			appendToHtmlLog(string,"e");
		}
	}

	public static final String getTime(){
		// Returns an empty string instead of a timestamp when logging is off.
		if(!ISLOG)
			return "";
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
	}

	public static final void i(final String string) {
		if (ISLOG) {
			Log.i(TAG, string);
			appendToHtmlLog(string,"i");
		}
	}

	public static final void javascriptLog(final String string) {
		// Needs both switches; output goes under the tag MAM_LOG_JS with a fixed prefix.
		if (ISLOG  && ISJAVALOG) {
			Log.d(TAG+"_JS", "MANJS LOG : " + string);
			appendToHtmlLog(string,"javascriptLog");
		}
	}

	public static final void logView(final String msg) {
		// Unlike devLog, this bypass path logs at info level, while the full path below logs at
		// verbose.
		if (!ISLOG) {
			Log.i(TAG, msg);
			return;
		}
		String info = "at " + Thread.currentThread().getStackTrace()[4] + " ";
		final String message = msg + " :: " + info;

		final StackTraceElement stack[] = Thread.currentThread().getStackTrace();
		final StackTraceElement caller = stack[4];
		String logInfo = caller.getFileName().replace(".java", "") + " :: " + caller.getMethodName();

		Log.v(TAG, new StringBuffer(" [ ").append(logInfo).append(" ] ").append(message).toString());
	}

	/**
	 * Display a toast.
	 */
	public static final void toast(final Context context, final String str) {
		if (ISLOG) {
			Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
		}
	}

	public static final void v(final String string) {
		if(ISLOG){
			Log.v(TAG, string);
			appendToHtmlLog(string,"v");
		}
	}

	public static final void w(final String string) {
		if(ISLOG){
			Log.w(TAG, string);
			appendToHtmlLog(string,"w");
		}
	}
}
