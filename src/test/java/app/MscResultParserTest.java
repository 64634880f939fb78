package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.inputmethod.speech.api.entity.SmsResult;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Online dictation results (word JSON) become the sentence the keyboard commits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MscResultParserTest {

    private static final String WORDS = "{\"dnm\":\"d1\",\"rst\":{\"sn\":4,\"ws\":["
            + "{\"bg\":0,\"cw\":[{\"w\":\"你好\",\"sc\":90},{\"w\":\"拟好\",\"sc\":10}]},"
            + "{\"bg\":2,\"cw\":[{\"w\":\"世界\",\"sc\":80}]}]}}";

    @Test
    public void wordJsonBuildsSentenceFromBestCandidates() {
        SmsResult result = MscResultParser.parseSpeechResult(WORDS.getBytes(StandardCharsets.UTF_8),
                true, false, 32, null);
        assertEquals("你好世界", result.sSentence);
        assertEquals("d1", result.sDnm);
        assertEquals(4, result.nSentenceID);
        assertEquals(1, result.nMultiCandCnt);
        assertEquals(2, result.aWords.get(1).nPosition);
        assertEquals(5, result.rStatus);
    }

    @Test
    public void segmentsBeforeAnAppendGiveOnlyTheirBestWords() {
        String rs = "{\"rs\":["
                + "{\"pgs\":\"rpl\",\"sn\":1,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"你好\",\"sc\":90},{\"w\":\"拟好\",\"sc\":10}]}]},"
                + "{\"pgs\":\"apd\",\"sn\":2,\"ws\":[{\"bg\":2,\"cw\":[{\"w\":\"世界\",\"sc\":80}]}]}]}";
        SmsResult result = MscResultParser.parseSpeechResult(rs.getBytes(StandardCharsets.UTF_8),
                true, false, 0, null);
        assertEquals("你好世界", result.sSentence);
    }

    @Test
    public void badPartIsDroppedUnlessItIsTheLast() {
        byte[] bad = "not json".getBytes(StandardCharsets.UTF_8);
        assertNull(MscResultParser.parseSpeechResult(bad, false, false, 32, null));
        SmsResult last = MscResultParser.parseSpeechResult(bad, true, false, 32, null);
        assertEquals("", last.sSentence);
        assertEquals(5, last.rStatus);
    }
}
