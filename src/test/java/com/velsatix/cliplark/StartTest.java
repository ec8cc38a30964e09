package com.velsatix.cliplark;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README start on piped input: prints the screen, then the screen after each command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void pipedCommandsChangeThePrintedScreen() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("copy hello there\ntype zz\ntap Очистить\nopen nope\nshow\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            new AppLauncher().run();
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.clearProperty("cliplark.backend");
        }
        String[] screens = printed.toString("UTF-8").split("----\n");
        assertTrue(screens.length == 7);
        assertTrue(screens[1].contains("Поиск") && !screens[1].contains("hello there"));
        assertTrue(screens[2].contains("Сегодня") && screens[2].contains("hello there"));
        assertTrue(screens[3].contains("[zz]") && !screens[3].contains("hello there"));
        assertTrue(screens[4].contains("Поиск") && screens[4].contains("hello there"));
    }
}
