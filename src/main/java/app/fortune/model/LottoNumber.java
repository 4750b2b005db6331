/*
 * Carries an int array of numbers as a DisplayableItem. The same array reference is stored by the
 * constructor and setter and returned by the getter.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import java.util.Arrays;

public class LottoNumber implements DisplayableItem {

    /**
     * Any int array is accepted as is, including null, empty or repeated values.
     */
    private int[] lottoNumbers;

    public LottoNumber(int[] lottoNumbers) {
        this.lottoNumbers = lottoNumbers;
    }

    public int[] getLottoNumbers() {
        return lottoNumbers;
    }

    public void setLottoNumbers(int[] lottoNumbers) {
        this.lottoNumbers = lottoNumbers;
    }

    @Override
    public String toString() {
        return "LottoNumber{" +
                "lottoNumbers=" + Arrays.toString(lottoNumbers) +
                '}';
    }
}
