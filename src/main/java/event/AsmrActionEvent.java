package event;

/** Posted when ASMR playback is played, paused or closed: the action, the track title and whether it plays. */
public class AsmrActionEvent {

    public String mAsmrEventAction; // ACTION_PLAY, ACTION_PAUSE or ACTION_CLOSE
    public String mAsmrEventTitle;
    public boolean mAsmrEventIsPlay;

    public AsmrActionEvent(String mAsmrEventAction, String mAsmrEventTitle, boolean mAsmrEventIsPlay) {
        this.mAsmrEventAction = mAsmrEventAction;
        this.mAsmrEventTitle = mAsmrEventTitle;
        this.mAsmrEventIsPlay = mAsmrEventIsPlay;
    }
}
