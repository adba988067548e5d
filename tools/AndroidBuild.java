// Build helper run by Maven (exec-maven-plugin, as a single-file Java program) in generate-sources:
// unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and runs
// Debian's aapt to make R (the app's and each library's) and target/resources.ap_ for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Gathers every .aar under target/aar/all in name order and unpacks each into target/aars. It then
 * extracts each AAR's classes.jar and libs jars into target/classes if the same name is in
 * target/aar/main, or into target/test-classes otherwise. Main AARs with at least one resource
 * file get their values XML rewritten by fixIds, and their res directory and manifest package are
 * collected. One aapt call then merges app and library resources, writes R for the app and each
 * collected package, and packs resources.ap_. A nonzero exit stops the build.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get("target");
        Path aars = target.resolve("aars");
        // Membership by file name decides the main or test class path; a missing directory gives
        // an empty set, so every AAR then goes to test-classes.
        Set<String> mainAars = list(target.resolve("aar/main"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String name : list(target.resolve("aar/all"))) {
            boolean main = mainAars.contains(name);
            // Strips only a trailing .aar, so foo.aar unpacks to target/aars/foo.
            Path dir = aars.resolve(name.replaceAll("\\.aar$", ""));
            unzip(target.resolve("aar/all").resolve(name), dir);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            // classes.jar unpacks before the libs jars, and copies replace existing files, so a
            // later jar or AAR overwrites a same-named class.
            for (Path jar : jars(dir)) unzip(jar, classes);
            Path res = dir.resolve("res");
            if (main && Files.isDirectory(res) && Files.walk(res).anyMatch(Files::isRegularFile)) {
                // Must run before aapt reads this directory, since aapt v1 rejects the shorthand
                // id tag.
                fixIds(res);
                resDirs.add(res.toString());
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // A manifest without a package attribute adds no extra R package, though its res
                // directory is still passed to aapt.
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"));
        // Library res directories follow src/main/res; --auto-add-overlay lets them add resources
        // the app does not define.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(Arrays.asList("-A", "src/main/assets", "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        // The first commit's Manifest.java is the one compiled.
        Files.deleteIfExists(gen.resolve("com/selnetix/syt/Manifest.java"));
    }

    private static Set<String> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    private static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // Skips entries whose normalized path falls outside dest, and every META-INF
                // entry, so jar manifests and signature files stay out of the class directories.
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 does not know the aapt2 shorthand <id name="x"/>. */
    private static void fixIds(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent directory name starts with values, e.g.
            // values-de/strings.xml, are checked.
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                // <id name="x" /> becomes <item type="id" name="x"/>; an id tag with any other
                // attribute is left unchanged.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Files with no match are not written back.
                if (!fixed.equals(text)) Files.write(p, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
