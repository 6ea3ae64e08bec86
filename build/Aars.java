/*
 * Unpacks the AARs under target/aars/main and target/aars/test, merges their jar classes into the
 * matching class output, and runs aapt once over the app's resources plus every unpacked res
 * folder. main builds the aapt command and walks each scope, calling jars and unzip for each AAR.
 * AARs with a non-empty R.txt add their manifest package to --extra-packages, so aapt also writes
 * an R class for that package. A non-zero aapt exit fails the build with an exception.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by maven-antrun-plugin): puts the classes of each AAR that Maven copied into
 * target/aars onto the class path, then runs Debian's aapt to make R and the resource apk.
 * Arguments: the target folder, the folder for generated sources.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        // args[0] is the target folder, and its parent is the project base that the src/main paths
        // are resolved from.
        Path target = Path.of(args[0]);
        Path base = target.getParent();
        // -J receives the generated R sources and -F the packaged resources; --auto-add-overlay
        // lets the extra -S folders add resources that the app's own res lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString(),
                "-A", base.resolve("src/main/assets").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", args[1], "-F", target.resolve("app.ap_").toString()));
        List<String> packages = new ArrayList<>();
        for (String scope : new String[]{"main", "test"}) {
            // listFiles gives null for a missing scope folder, and the next line skips it, so a
            // build with no test AARs still runs.
            File[] aars = target.resolve("aars/" + scope).toFile().listFiles();
            if (aars == null) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (File aar : aars) {
                // The test scope repeats the main one: only its own AARs are taken from it.
                if (scope.equals("test") && Files.exists(target.resolve("aars/main/" + aar.getName()))) continue;
                // Each AAR is exploded into its own folder named after the file, so its res, R.txt
                // and manifest can be read next.
                Path dir = target.resolve("aars/exploded/" + aar.getName());
                unzip(aar, dir);
                for (File jar : jars(dir)) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("res"))) {
                    command.add("-S");
                    command.add(dir.resolve("res").toString());
                }
                Path rTxt = dir.resolve("R.txt");
                // A missing or empty R.txt is taken as no resources, so no R class is requested;
                // otherwise package="a.b" in the manifest adds a.b.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        Files.createDirectories(Path.of(args[1]));
        command.add("--extra-packages");
        // Packages are joined with colons, and with none an empty argument is still passed.
        command.add(String.join(":", packages));
        int code = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (code != 0) throw new IllegalStateException("aapt failed: " + code);
    }

    /**
     * Returns classes.jar when present plus every entry of libs; a missing libs folder gives null
     * from listFiles and adds nothing.
     */
    static List<File> jars(Path dir) {
        List<File> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar").toFile());
        File[] libs = dir.resolve("libs").toFile().listFiles();
        if (libs != null) jars.addAll(List.of(libs));
        return jars;
    }

    static void unzip(File zip, Path into) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                // Parent folders are created per file, so directory entries are not needed, and
                // skipping the jar manifest keeps merged jars from writing over one shared
                // META-INF/MANIFEST.MF.
                if (entry.isDirectory() || entry.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = into.resolve(entry.getName()).normalize();
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    // REPLACE_EXISTING lets a rebuild write over earlier output, and lets a later
                    // jar replace a same-named class.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
