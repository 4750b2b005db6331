package event;

/** Posted each second of the sleep timer with the time left as "mm:ss"; "00:00" at the end. */
public class AsmrCountTimerEvent {

    public String mAsmrCountTimerTime;

    public AsmrCountTimerEvent(String mAsmrCountTimerTime) {
        this.mAsmrCountTimerTime = mAsmrCountTimerTime;
    }
}
