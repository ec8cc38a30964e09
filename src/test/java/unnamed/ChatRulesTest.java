package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The badge and colour-swatch rules of the history screen. */
public class ChatRulesTest {
    @Test
    public void platformIconComesFromThePlatformThenTheDeviceName() {
        assertSame(DesktopIcon.get(), ChatContentKt.pickPlatformIcon("Pixel", "mac", "Pixel"));
        assertSame(DesktopIcon.get(), ChatContentKt.pickPlatformIcon("Pixel", "windows", "Pixel"));
        assertSame(PhoneIcon.get(), ChatContentKt.pickPlatformIcon("my laptop", "android", "Pixel"));
        assertSame(PhoneIcon.get(), ChatContentKt.pickPlatformIcon("my laptop", null, "my laptop"));
        assertSame(DesktopIcon.get(), ChatContentKt.pickPlatformIcon("my laptop", null, "Pixel"));
        assertSame(DesktopIcon.get(), ChatContentKt.pickPlatformIcon("work-macbook", null, "Pixel"));
        assertSame(PhoneIcon.get(), ChatContentKt.pickPlatformIcon("tablet", null, "Pixel"));
    }

    @Test
    public void hexColoursParseShortLongAndWithAlpha() {
        assertEquals(0xFFAABBCC, BlackColor.toArgb(ChatContentKt.parseHexColor(" #abc ")));
        assertEquals(0xFF1D9E75, BlackColor.toArgb(ChatContentKt.parseHexColor("1D9E75")));
        assertEquals(0x80112233, BlackColor.toArgb(ChatContentKt.parseHexColor("#11223380")));
        assertEquals(BlackColor.UNSPECIFIED, ChatContentKt.parseHexColor("#zz"));
    }
}
