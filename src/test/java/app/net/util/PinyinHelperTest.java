package app.net.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinHelperTest {

    @Test
    public void chineseCharactersGiveTheirPinyinInitialAndOthersStay() {
        assertEquals("bjcar-1", PinyinHelper.getInstance().getFirstLetter("北京car-1"));
        assertEquals("zhang", PinyinHelper.getInstance().getFirstLetter("张hang"));
        assertEquals("é", PinyinHelper.getInstance().getFirstLetter("é"));
    }
}
