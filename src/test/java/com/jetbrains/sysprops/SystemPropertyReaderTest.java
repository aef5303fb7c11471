package com.jetbrains.sysprops;

import org.junit.Test;

public class SystemPropertyReaderTest {
    // The property's name stays hidden, so it comes out empty and reading it is refused.
    @Test(expected = IllegalArgumentException.class)
    public void readerRefusesTheHiddenName() {
        new SystemPropertyReader(null).run();
    }

    @Test(expected = IllegalArgumentException.class)
    public void altReaderRefusesTheHiddenName() {
        new SystemPropertyReaderAlt(null).run();
    }
}
