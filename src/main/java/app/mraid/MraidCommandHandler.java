/*
 * Interprets command URLs from ad content and turns them into actions on the attached
 * AdRequestHolder. handleCommand takes the command name between "://" and the first "?". Depending
 * on that name, it opens a link through LinkUtils, forwards a close event to the bridge's
 * controller, or starts a video viewer. open, close and playVideo act only once bridge has been
 * assigned.
 */
package app.mraid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ad.mraid.AdRequestHolder;
import app.log.Logger;

final public class MraidCommandHandler {
    public final Context context;
    /**
     * Assigned by the owner after construction; while it is null, commands are parsed but nothing
     * is launched.
     */
    public AdRequestHolder bridge;

    public MraidCommandHandler(Context context) {
        this.context = context;
    }

    public final void handleCommand(String url) {
        String[] split = url.split("://");

        String command;

        if (split.length > 1) {
            command = split[1];
        } else {
            return;
        }

        if (command == null || "".equals(command)) {
            return;
        }

        split = command.split("\\?");

        if (split.length > 0) {
            command = split[0];
        } else {
            return;
        }

        if (command == null || "".equals(command)) {
            return;
        }

        if ("open".equals(command)) {
            // getQueryParameter returns the decoded value, and the link is opened with the bridge
            // controller's context rather than this handler's.
            String resultUrl = Uri.parse(url).getQueryParameter("url");
            if (resultUrl == null) return;

            Logger.d("resultUrl ::::: " + resultUrl);

            if (null != this.bridge) {
                LinkUtils.openLink(bridge.controller.context, resultUrl);
            }
        } else if ("close".equals(command)) {
            if (null != this.bridge) {
                bridge.controller.handleMraidEvent(bridge.controller.viewability, bridge.adData, "close", "", "");
            }
        } else if ("storePicture".equals(command)) {
            if (null != this.bridge) {
                String resultUrl = Uri.parse(url).getQueryParameter("url");
                bridge.getClass();
            }
        } else if ("createCalendarEvent".equals(command)) {

        } else if ("playVideo".equals(command)) {
            if (null != this.bridge) {
                String resultUrl = Uri.parse(url).getQueryParameter("url");
                if (resultUrl == null) return;

                Intent vIntent = new Intent(Intent.ACTION_VIEW);
                vIntent.setDataAndType(Uri.parse(resultUrl), "video/*");
                context.startActivity(vIntent);

                bridge.getClass();
            }
        }
    }
}
