/*
 * Checks the build output against the compiled classes: each public field of R's nested classes
 * must appear in target's R.java with the same value, and aapt2's badging of target/app.apk must
 * begin with BuildConfig's package name and version.
 */
package com.telrevio.OffTheRails;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void aapt2GivesEachResourceItsId() throws Exception {
        // The package's dots become directories, so an id "a.b" reads target/a/b/R.java.
        String built = new String(Files.readAllBytes(Paths.get("target", BuildConfig.APPLICATION_ID.replace('.', '/'), "R.java")));
        for (Class<?> type : R.class.getClasses())
            for (Field field : type.getFields())
                assertTrue(field.getName(), built.contains(String.format(" %s=0x%08x;", field.getName(), field.getInt(null))));
    }

    @Test
    public void packageCarriesBuildConfig() throws Exception {
        // Only the first output line is read, which must be the package line.
        String badging = new Scanner(new ProcessBuilder("aapt2", "dump", "badging", "target/app.apk").start().getInputStream()).nextLine();
        assertTrue(badging, badging.startsWith(String.format("package: name='%s' versionCode='%d' versionName='%s' ",
                BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
    }
}
