package app.adapter;

import app.mediation.MediationAdapter;
import app.mediation.MediationManager;

/**
 * The adapter MediationManager creates for each mediated network entry: the SDK class and instance
 * it calls by reflection through MediationAdapter.invokeMethod.
 */
public class MediationAd extends MediationAdapter {
    public MediationAd(MediationManager manager) {
        super(manager);
    }
}
