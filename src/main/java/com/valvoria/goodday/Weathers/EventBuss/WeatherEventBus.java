/*
 * Bundles eight lists of weather model objects into one value so they can be handed on together.
 * The constructor stores each argument reference as given, so the bus shares its lists with
 * whoever built them: changes made to a list through either side are seen by the other. A null
 * argument leaves that field null. All fields are public and non-final, so readers can access or
 * replace any list directly.
 */
package com.valvoria.goodday.Weathers.EventBuss;

import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import java.util.ArrayList;

public class WeatherEventBus {

    public ArrayList<getLandFcst> mGetLandFcstModels;  // 육상예보
    public ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels; // 초단기 실황
    public ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels; // 초단기 예보
    public ArrayList<getMidLandFcst> mGetMidLandFcstModels; // 중기 예보
    public ArrayList<getMidTa> mGetMidTaModels; // 중기 기온예보
    public ArrayList<getVilageFcst> mGetVilageFcstModels;
    public ArrayList<getFineDusts> mGetFineDustsModels;
    public ArrayList<getUVIdx> mGetUVIdxMoels;


    /**
     * Arguments are positional and all are ArrayLists that differ only in element type, so passing
     * two of them in swapped positions fails to compile. Null is accepted for any of them.
     */
    public WeatherEventBus(ArrayList<getLandFcst> mGetLandFcstModels,
                           ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels,
                           ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels,
                           ArrayList<getMidLandFcst> mGetMidLandFcstModels,
                           ArrayList<getMidTa> mGetMidTaModels,
                           ArrayList<getVilageFcst> mGetVilageFcstModels,
                           ArrayList<getFineDusts> mGetFineDustsModels,
                           ArrayList<getUVIdx> mGetUVIdxMoels) {
        this.mGetLandFcstModels = mGetLandFcstModels;
        this.mGetUltraSrtNcstModels = mGetUltraSrtNcstModels;
        this.mGetUltraSrtFcstModels = mGetUltraSrtFcstModels;
        this.mGetMidLandFcstModels = mGetMidLandFcstModels;
        this.mGetMidTaModels = mGetMidTaModels;
        this.mGetVilageFcstModels = mGetVilageFcstModels;
        this.mGetFineDustsModels = mGetFineDustsModels;
        this.mGetUVIdxMoels = mGetUVIdxMoels;

    }
}
