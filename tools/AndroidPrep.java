/*
 * Turns the AAR files and the app's res folder into compiled classes, R classes and a resource
 * APK. main runs every step in a fixed order and hands data between steps through files under the
 * build directory. While the aapt command is built, appRes copies the app resources and writes
 * app-res-navigation.txt. After aapt has written R.java and R.txt, addNavigationAliases reads that
 * list and appends to both files. Only then is R.txt read back to fill in the library R classes,
 * so their ids are the ones aapt assigned.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Android resource/AAR step of the Maven build (run by exec-maven-plugin as a single-file Java program).
 *  1. unzips every AAR copied by dependency:copy-dependencies into target/aar/NAME/
 *  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
 *     so every compiler, Surefire and exec:java see them
 *  3. runs Debian's aapt (v1) over the app res + all AAR res (overlay) against framework-res.apk (API 29):
 *     writes the app's R.java, target/R.txt and the binary resource APK target/resources.ap_
 *  4. writes a small R.java for every AAR package from its R.txt, with the final ids from target/R.txt
 *  5. writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes
 *
 * usage: java AndroidPrep.java BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK
 */
public class AndroidPrep {
    /**
     * The leading \s makes this match only a standalone package attribute, not a name that merely
     * ends in "package"; pkg takes the first match's group 1.
     */
    static final Pattern PKG = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");

    /**
     * Arguments are positional: a[0] is the project base, a[1] the build directory, a[2] the app
     * package and a[3] the framework APK handed to aapt -I. Fewer than four throws before any work
     * is done.
     */
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]).toAbsolutePath(), target = Paths.get(a[1]).toAbsolutePath();
        String appPkg = a[2];
        String framework = a[3];
        long t0 = System.currentTimeMillis();

        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // list returns an empty list when a folder is absent. The test folder may repeat main
        // AARs, which the loop further down skips by file name.
        List<Path> mainAars = list(target.resolve("aar-files/main"));
        List<Path> allAars = list(target.resolve("aar-files/test"));
        // Holds file names only, so a test AAR counts as handled whenever a main AAR with the same
        // name exists.
        Set<String> mainNames = new HashSet<>();
        for (Path p : mainAars) mainNames.add(p.getFileName().toString());

        List<String> resDirs = new ArrayList<>();
        // TreeMaps keep packages, types and symbols sorted, so each generated R.java comes out the
        // same from run to run. A symbol read twice for one package keeps the last value.
        TreeMap<String, TreeMap<String, TreeMap<String, String>>> libR = new TreeMap<>(); // package -> type -> "javaType name" -> value
        List<Path> ordered = new ArrayList<>(mainAars);
        // overlay order: aapt takes the first -S that defines a resource; put libraries that override others first
        ordered.sort(Comparator.comparingInt((Path p) -> priority(p.getFileName().toString())).thenComparing(Path::toString));
        for (Path aar : ordered) {
            // unpackAar reuses an earlier unpack when its stamp is at least as new as the AAR.
            Path dir = unpackAar(aar, target.resolve("aar"));
            extractJars(dir, classes);
            Path res = dir.resolve("res");
            // fixValues rewrites the unpacked files in place before aapt reads them. A res folder
            // that holds only empty subfolders stays out of the -S list, and resDirs keeps the
            // sorted overlay order.
            if (Files.isDirectory(res) && hasFiles(res)) { fixValues(res); resDirs.add(res.toString()); }
            String pkg = pkg(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            // An AAR whose manifest names the app's own package gets no R class, so it cannot
            // collide with the R.java that aapt writes for the app. Neither does an AAR with no
            // package or no R.txt.
            if (pkg != null && !pkg.equals(appPkg) && Files.exists(rtxt)) {
                for (String line : Files.readAllLines(rtxt)) {
                    // Splitting into at most four fields keeps a styleable's whole brace list in
                    // f[3]. The key "javaType name", for example "int abc_fade_in" under type
                    // "anim", lets an int and an int[] of one name coexist.
                    String[] f = line.split(" ", 4);   // int anim abc_fade_in 0x7f010000 | int[] styleable X { 0x.., .. }
                    // Blank or truncated lines are skipped.
                    if (f.length < 4) continue;
                    libR.computeIfAbsent(pkg, x -> new TreeMap<>()).computeIfAbsent(f[1], x -> new TreeMap<>()).put(f[0] + " " + f[2], f[3]);
                }
            }
        }
        // Test-only AARs add classes to test-classes and nothing else: their res never reaches
        // aapt, and they get no R class.
        for (Path aar : allAars) {
            if (mainNames.contains(aar.getFileName().toString())) continue;
            Path dir = unpackAar(aar, target.resolve("aar-test"));
            extractJars(dir, testClasses);
        }

        Path gen = target.resolve("generated-sources/aapt");
        // Cleared first, so R.java files of packages that are no longer present do not remain from
        // an earlier run.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites the output APK, -m makes package folders under -J, and --auto-add-overlay
        // lets later -S folders add resources the first lacks. appRes runs while this list is
        // built, so the copy and the navigation list exist before aapt starts.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", appRes(base.resolve("src/main/res"), target.resolve("app-res")).toString()));
        // The copied app res is the first -S, so its definitions take precedence over every
        // library's. Libraries follow in priority order.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --output-text-symbols writes target/R.txt, which addNavigationAliases and the library R
        // step read back after aapt exits.
        cmd.addAll(List.of("-I", framework, "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", target.toString()));
        System.out.println("[android-prep] " + ordered.size() + " AARs, " + resDirs.size() + " res dirs, " + libR.size() + " library R packages");
        // The command is written before aapt runs, so it is on disk even when aapt fails.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) {
            System.err.println("[android-prep] aapt failed (" + rc + "): " + String.join(" ", cmd));
            // Exiting with aapt's code fails the build step. Nothing below runs, so no library R
            // classes and no test config are written.
            System.exit(rc);
        }
        // This has to follow aapt, because it appends to the R.java and R.txt that aapt has just
        // written. The path relies on -m, which places R.java under the package's folders.
        addNavigationAliases(target.resolve("app-res"), gen.resolve(appPkg.replace('.', '/')).resolve("R.java"), target.resolve("R.txt"));
        // library R classes: each AAR's R.txt names the symbols its code reads; take the final ids from the app's R.txt
        Map<String, String> ids = new HashMap<>();
        // Maps "javaType type name" to the value, for example "int anim abc_fade_in" to
        // "0x7f010000". R.txt by now also holds the navigation lines.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        // Counts library symbols that have no entry in the app's R.txt.
        int missing = 0;
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> e : libR.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the AAR R.txt and the app's R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> sym : t.getValue().entrySet()) {
                    String[] k = sym.getKey().split(" ");   // javaType name
                    // Rebuilds the lookup key from the library entry: k[0] is the Java type, the
                    // inner class name is the resource type, and k[1] is the name.
                    String v = ids.get(k[0] + " " + t.getKey() + " " + k[1]);
                    // Falls back to the AAR's own R.txt value, which can differ from the id in
                    // resources.ap_.
                    if (v == null) { v = sym.getValue(); missing++; }
                    // int symbols become constants. int[] styleables become non-final static
                    // fields whose brace list is copied as read, for example "public static int[]
                    // X = { 0x7f040001, 0x7f040002 };".
                    sb.append("    public static ").append(k[0].equals("int") ? "final int " : "int[] ").append(k[1]).append(" = ")
                      .append(v).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package dots become folders, as with aapt -m, so the compiler finds each R under its
            // package path.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
        if (missing > 0) System.out.println("[android-prep] WARNING: " + missing + " library R symbols not in the app's R.txt (kept the AAR's value)");

        // Placed under test-classes so Robolectric finds it as a resource on the test classpath.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();   // Robolectric 4.18.1 reads only these three keys (assets come from the APK: aapt -A)
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidPrep.java"); }
        System.out.println("[android-prep] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Group 1 ends just before format and group 2 runs to name="android:. Replacing with $1$2
     * turns <attr format="float" name="android:alpha"/> into <attr name="android:alpha"/>.
     * Attributes outside the android: namespace keep their format.
     */
    static final Pattern ATTR_ANDROID_FMT_1 = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:)");
    /**
     * Covers the other order, with format after the android: name. For example, <attr
     * name="android:alpha" format="float"/> loses its format attribute.
     */
    static final Pattern ATTR_ANDROID_FMT_2 = Pattern.compile("(<attr\\b[^>]*?\\bname=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"");

    /** AAR res were made for aapt2; rewrite the few forms aapt (v1) rejects. Idempotent. */
    static void fixValues(Path res) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                // Non-values folders such as layout or drawable only get the @id rewrite. The
                // values-only rules below never touch them.
                if (!d.getFileName().toString().startsWith("values")) {
                    // forward references to ids declared later in the same file: aapt (v1) needs @+id
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
                        for (Path f : files) {
                            String s = Files.readString(f);
                            // Every quoted @id/ becomes @+id/, even for ids declared earlier.
                            // Afterwards no "@id/ remains, which is why a second run changes
                            // nothing.
                            if (s.contains("\"@id/")) Files.writeString(f, s.replace("\"@id/", "\"@+id/"));
                        }
                    }
                    continue;
                }
                try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
                    for (Path f : files) {
                        // o keeps the original text, so a file is written only when a rule changed
                        // it and otherwise keeps its modification time.
                        String s = Files.readString(f), o = s;
                        // <id name="x"/>  ->  <item type="id" name="x"/>
                        s = s.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
                        // <attr format="float" name="android:alpha"/> in a declare-styleable: aapt (v1) refuses to redefine android attrs
                        s = ATTR_ANDROID_FMT_1.matcher(s).replaceAll("$1$2");
                        // Runs after the first pattern, so an attr whose format sits on either
                        // side of the android: name ends up with none.
                        s = ATTR_ANDROID_FMT_2.matcher(s).replaceAll("$1");
                        if (!s.equals(o)) Files.writeString(f, s);
                    }
                }
            }
        }
    }

    /** aapt (v1) knows no res/navigation type: copy the app res, move navigation graphs to res/xml, point @navigation/ at @xml/ */
    static Path appRes(Path src, Path dst) throws IOException {
        // Cleared first, so files removed from src do not survive in the copy.
        deleteTree(dst);
        try (var w = Files.walk(src)) {
            for (Path f : (Iterable<Path>) w::iterator) {
                if (!Files.isRegularFile(f)) continue;
                Path rel = src.relativize(f);
                // dir is the file's top folder, for example navigation-land for
                // navigation-land/main.xml. A file lying directly in res gets "" and is copied
                // unchanged.
                String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
                // Keeps the qualifier suffix: navigation-land/main.xml moves to xml-land/main.xml.
                if (dir.startsWith("navigation")) rel = Paths.get("xml" + dir.substring("navigation".length())).resolve(rel.subpath(1, rel.getNameCount()));
                Path out = dst.resolve(rel);
                Files.createDirectories(out.getParent());
                // Only XML is rewritten. Every other file, such as a PNG, is copied byte for byte.
                if (f.toString().endsWith(".xml")) {
                    // Replaces @navigation/ in every XML file, values files included, because the
                    // graphs now live in xml folders.
                    String x = Files.readString(f).replace("@navigation/", "@xml/");
                    // aapt (v1) needs @+id for an id first named in a later file or graph
                    if (!dir.startsWith("values")) x = x.replace("\"@id/", "\"@+id/");
                    Files.writeString(out, x);
                }
                else Files.copy(f, out);
            }
        }
        // Written beside dst, for example target/app-res-navigation.txt. addNavigationAliases
        // reads it back from the same relative place, so both must be given the same app-res
        // folder.
        Path navNames = dst.resolve("../app-res-navigation.txt");
        List<String> names = new ArrayList<>();
        try (var w = Files.walk(src)) {
            // Names come from the source tree before the move, with .xml stripped. The TreeSet
            // then sorts them and drops repeats, so main.xml in both navigation and
            // navigation-land yields one main.
            w.filter(f -> Files.isRegularFile(f) && src.relativize(f).getName(0).toString().startsWith("navigation"))
             .forEach(f -> names.add(f.getFileName().toString().replaceAll("\\.xml$", "")));
        }
        // Written even when empty, so addNavigationAliases always finds the file.
        Files.write(navNames, new TreeSet<>(names));
        return dst;
    }

    /** give R a 'navigation' class whose ids are those of the moved graphs (R.navigation.x == R.xml.x) */
    static void addNavigationAliases(Path appRes, Path rJava, Path rTxt) throws IOException {
        List<String> names = Files.readAllLines(appRes.resolve("../app-res-navigation.txt"));
        // With no graphs, R.java and R.txt are left untouched.
        if (names.isEmpty()) return;
        Map<String, String> xml = new HashMap<>();
        // Collects the xml ids from R.txt: the line "int xml main 0x7f120000" maps main to
        // 0x7f120000.
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4 && f[1].equals("xml")) xml.put(f[2], f[3]);
        }
        StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
        StringBuilder txt = new StringBuilder();
        for (String n : names) {
            cls.append("        public static final int ").append(n).append("=").append(xml.get(n)).append(";\n");
            txt.append("int navigation ").append(n).append(" ").append(xml.get(n)).append("\n");
        }
        // The appended text ends with the closing brace of R, which restores the brace cut off
        // below.
        cls.append("    }\n}\n");
        String r = Files.readString(rJava);
        // Cutting at the last '}' removes the end of class R, so the navigation class lands inside
        // R next to xml.
        r = r.substring(0, r.lastIndexOf('}')) + cls;
        Files.writeString(rJava, r);
        // The same ids go into R.txt as "int navigation main 0x7f120000", so the ids map in main
        // also sees them.
        Files.writeString(rTxt, txt.toString(), StandardOpenOption.APPEND);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order lists each child before its parent, so every folder is already empty
        // when its turn comes.
        try (var w = Files.walk(p)) { w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }

    static int priority(String name) {
        // dependents before their dependencies (what the Android Gradle plugin's resource merger does)
        String[] first = {"material-", "navigation-ui", "appcompat-1", "appcompat-resources"};
        // The result is the prefix's index in first. For example, appcompat-resources-x.aar gets 3
        // because it does not start with "appcompat-1", and any unlisted name gets 4.
        for (int i = 0; i < first.length; i++) if (name.startsWith(first[i])) return i;
        return first.length;
    }

    static List<Path> list(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        // Only *.aar files lying directly in dir are taken. Sorting makes the order stable, and a
        // missing folder gives an empty list.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { for (Path p : ds) out.add(p); }
        Collections.sort(out);
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True when a regular file exists at any depth.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String pkg(Path manifest) throws IOException {
        // Returns null when the manifest is absent or has no package attribute, and main then
        // writes no R class for that AAR.
        if (!Files.exists(manifest)) return null;
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static Path unpackAar(Path aar, Path into) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The stamp is written only after unzip succeeds, so an interrupted unpack has no stamp
        // and is redone on the next run.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
        unzip(aar, dir, null);
        Files.writeString(stamp, "");
        return dir;
    }

    static void extractJars(Path dir, Path dest) throws IOException {
        Path cj = dir.resolve("classes.jar");
        if (Files.exists(cj)) unzip(cj, dest, "META-INF/");
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { for (Path j : ds) unzip(j, dest, "META-INF/"); }
        }
    }

    /** unzip; entries under skipPrefix are skipped except META-INF/services and *.kotlin_module (needed by ServiceLoader / Kotlin) */
    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // A null skipPrefix, as unpackAar passes, extracts every entry.
                if (skipPrefix != null && n.startsWith(skipPrefix)
                        && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
                Path out = dest.resolve(n).normalize();
                // Normalising and checking the prefix throw for an entry such as ../x, whose path
                // would end outside dest.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Creates the parent folder as well, for zips that carry file entries without
                // directory entries.
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets reruns and
                // overlapping jars overwrite earlier files.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
