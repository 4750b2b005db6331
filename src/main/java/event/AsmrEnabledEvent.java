package event;

/** Posted when the background-play switch changes. */
public class AsmrEnabledEvent {

    public boolean mAsmrEventIsPlay;

    public AsmrEnabledEvent(boolean mAsmrEventIsPlay) {
        this.mAsmrEventIsPlay = mAsmrEventIsPlay;
    }
}
