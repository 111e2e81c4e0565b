/*
 * Prepares a generated source and resource tree so a plain Maven build can compile and test an
 * Android app. main sets the shared paths once, then runs the steps in a fixed order. copySources
 * rebuilds target/src, and unpackAars fills target/classes and target/aar-res and returns the
 * libraries in dependency order. runAapt compiles all resource directories into one symbol table,
 * and writeR and writeBuildConfig then add generated classes to target/src. The order matters:
 * copySources deletes target/src and unpackAars deletes target/test-classes, so writing into
 * either before those steps would be lost.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (java build/Prepare.java BASEDIR LOCAL_REPO).
 * 1. copies src/main/java and stubs/ into target/src, src/test/java into target/test-src, leaving out
 *    the files listed in README.md;
 * 2. unpacks the classes of each AAR (target/aars) into target/classes and its res into target/aar-res;
 * 3. runs Debian's aapt over src/main/res and the AAR resources (framework table from android-all 14);
 * 4. writes R for the app and each library package, and BuildConfig;
 * 5. writes Robolectric's test_config.properties for binary resources.
 */
public class Prepare {
    /**
     * Package of the generated BuildConfig and of the test config's custom package; it is also the
     * first package to receive the full R.
     */
    static final String APP_PACKAGE = "nl.cyrevel.android.anwbwaterkaarten";
    /** Module packages of this project whose R holds the app's resources. */
    static final List<String> OWN_PACKAGES = List.of(APP_PACKAGE, "com.velvira.component.android.ui",
            "com.velvira.component.android.tour", "com.velvira.component.android.permissions", "io.nlopez.smartlocation");
    /** Given R fragments in the sources: no second class of these packages is written. */
    static final Set<String> GIVEN_R = Set.of("com.google.android.gms.nearby");

    /**
     * Set by main before any step runs; the steps resolve their paths against these.
     */
    static Path base, target, localRepo;

    /**
     * Expects two arguments: the project base directory, made absolute here, and the local Maven
     * repository used to find each library's pom.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        localRepo = Paths.get(args[1]);
        target = base.resolve("target");
        copySources();
        List<Aar> aars = unpackAars();
        Path fw = frameworkApk();
        Map<String, String> symbols = runAapt(aars, fw);
        writeR(aars, symbols);
        writeBuildConfig();
        writeTestConfig();
    }

    // ---------------------------------------------------------------- sources

    static void copySources() throws IOException {
        // Only lines between the start and end markers that begin with src/ count, and only their
        // first whitespace-separated token is kept, so "src/main/java/a/B.kt  why" leaves out
        // src/main/java/a/B.kt.
        Set<String> leftOut = new HashSet<>();
        boolean inList = false;
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            if (line.contains("<!-- left-out:start -->")) inList = true;
            else if (line.contains("<!-- left-out:end -->")) inList = false;
            else if (inList && line.startsWith("src/")) leftOut.add(line.split("\\s+")[0]);
        }
        copySourceTree(List.of("src/main/java", "stubs"), target.resolve("src"), leftOut);
        copySourceTree(List.of("src/test/java"), target.resolve("test-src"), leftOut);
    }

    /**
     * Empties the output first, then copies only .kt and .java files; the left-out check uses the
     * base-relative path with forward slashes, so README entries match on any OS.
     */
    static void copySourceTree(List<String> roots, Path out, Set<String> leftOut) throws IOException {
        deleteTree(out);
        for (String root : roots) {
            Path dir = base.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = base.relativize(f).toString().replace('\\', '/');
                    if (leftOut.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                    Path dest = out.resolve(dir.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest);
                }
            }
        }
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        String id;          // group:artifact
        String pkg;         // package of its R
        Path res;           // extracted res dir, or null
        Path rTxt;          // its R.txt, or null
        List<String> deps = new ArrayList<>();
    }

    static List<Aar> unpackAars() throws Exception {
        Path aarDir = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        // nothing of an earlier build stays: a class whose source is now left out must not be seen
        deleteTree(classes);
        // Test classes and Maven's incremental state go too, so no compiled output from an earlier
        // run survives into this one.
        deleteTree(target.resolve("test-classes"));
        deleteTree(target.resolve("maven-status"));
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.walk(aarDir)) {
            // Archives are handled in sorted path order; a later archive's class file overwrites
            // an earlier one of the same name in the shared classes tree.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, Aar> byId = new LinkedHashMap<>();
        // Service files are merged here across all jars instead of copied, because same-named
        // files from different jars would overwrite each other; the TreeMap fixes the write order.
        Map<String, ByteArrayOutputStream> services = new TreeMap<>();
        for (Path file : files) {
            // repository layout: group/path/artifact/version/artifact-version.aar
            Path rel = aarDir.relativize(file);
            // Example: for rel a/b/widget/2.0/widget-2.0.aar, n is 5, the artifact is widget, the
            // group a.b, the id a.b:widget and, below, the version 2.0.
            int n = rel.getNameCount();
            String artifact = rel.getName(n - 3).toString();
            String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
            Aar aar = new Aar();
            aar.id = group + ":" + artifact;
            Path resOut = resRoot.resolve(group + "_" + artifact);
            // Each library's folder is cleared before extraction so files from an earlier archive
            // do not linger.
            deleteTree(resOut);
            try (ZipFile zip = new ZipFile(file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes, services);
                    } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                        Path dest = resOut.resolve(name);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path manifest = resOut.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The first package attribute of the manifest names the R package; with no
                // manifest or no match, pkg stays null and writeR writes no R for the library.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) aar.pkg = m.group(1);
            }
            if (Files.isDirectory(resOut.resolve("res"))) {
                aar.res = resOut.resolve("res");
                // Only libraries with a res folder are passed to aapt, and their XML is rewritten
                // in place before aapt reads it.
                fixForAapt1(aar.res);
            }
            if (Files.exists(resOut.resolve("R.txt"))) aar.rTxt = resOut.resolve("R.txt");
            String version = rel.getName(n - 2).toString();
            // Looked up beside the archive's relative path, e.g.
            // localRepo/a/b/widget/2.0/widget-2.0.pom; with no pom, deps stays empty and the
            // library is ordered as if it depended on nothing.
            Path pom = localRepo.resolve(rel.getParent()).resolve(artifact + "-" + version + ".pom");
            if (Files.exists(pom)) {
                // Only dependency blocks whose groupId is directly followed by artifactId are
                // read; scope is ignored, and ids not present in byId have no effect on the
                // ordering.
                Matcher m = Pattern.compile("<dependency>\\s*<groupId>([^<]+)</groupId>\\s*<artifactId>([^<]+)</artifactId>")
                        .matcher(Files.readString(pom));
                while (m.find()) aar.deps.add(m.group(1).trim() + ":" + m.group(2).trim());
            }
            // A second archive with the same group and artifact replaces the earlier entry, so
            // only the later one is ordered and given to aapt.
            byId.put(aar.id, aar);
        }
        // Written after every archive is read, so each file holds the provider lines of all jars,
        // one block per jar.
        for (Map.Entry<String, ByteArrayOutputStream> e : services.entrySet()) {
            Path dest = classes.resolve(e.getKey());
            Files.createDirectories(dest.getParent());
            Files.write(dest, e.getValue().toByteArray());
        }
        // a library before its dependencies (aapt: the first match wins)
        List<Aar> ordered = new ArrayList<>();
        Set<String> done = new HashSet<>();
        // Maps a library id to the ids of the libraries that list it as a dependency.
        Map<String, Set<String>> dependents = new HashMap<>();
        for (Aar a : byId.values())
            for (String d : a.deps) dependents.computeIfAbsent(d, k -> new HashSet<>()).add(a.id);
        // A library is taken once every present library that depends on it has been taken, so if X
        // depends on Y, X comes before Y; each pass walks byId in insertion order, which follows
        // the sorted file paths.
        while (ordered.size() < byId.size()) {
            boolean progress = false;
            for (Aar a : byId.values()) {
                if (done.contains(a.id)) continue;
                boolean ready = true;
                for (String user : dependents.getOrDefault(a.id, Set.of()))
                    if (byId.containsKey(user) && !done.contains(user)) ready = false;
                if (ready) {
                    ordered.add(a);
                    done.add(a.id);
                    progress = true;
                }
            }
            // A pass that places nothing means a cycle remains; the rest are appended in byId
            // order, which guarantees the loop ends.
            if (!progress) {
                for (Aar a : byId.values()) if (done.add(a.id)) ordered.add(a);
            }
        }
        return ordered;
    }

    static void unpackJar(InputStream jarStream, Path classes, Map<String, ByteArrayOutputStream> services) throws IOException {
        ZipInputStream zin = new ZipInputStream(jarStream);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            String name = e.getName();
            // Since && binds tighter than ||, this skips directories and every META-INF entry
            // except service files and .kotlin_module files.
            if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
                    && !name.endsWith(".kotlin_module")) continue;
            if (name.startsWith("META-INF/services/")) {
                ByteArrayOutputStream buf = services.computeIfAbsent(name, k -> new ByteArrayOutputStream());
                // The newline keeps the last line of one jar from joining the first line of the
                // next.
                buf.write(zin.readAllBytes());
                buf.write('\n');
                continue;
            }
            Path dest = classes.resolve(name);
            Files.createDirectories(dest.getParent());
            // Copies only the current entry, because the zip stream signals end of data at each
            // entry's boundary.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** AAR resources are written for aapt2: rewrite what aapt1 rejects. */
    static void fixForAapt1(Path res) throws IOException {
        // Macros are gathered from every XML file before any rewrite, so one defined in one values
        // file can be inlined in a layout or another values file.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f), orig = text;
            // Detected by folder name, which also covers qualified folders such as values-night or
            // values-v21.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Definitions are removed because every reference is inlined further down.
                text = text.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // A dimen ending in %, such as 50%, becomes a fraction item.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Inside each declare-styleable block, format is dropped from android-namespace
                // attrs in either attribute order; quoteReplacement keeps any $ or \ in the XML
                // literal when the block is spliced back.
                Matcher ds = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (ds.find()) {
                    String block = ds.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]+\"", "$1")
                            .replaceAll("<attr format=\"[^\"]+\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                    ds.appendReplacement(sb, Matcher.quoteReplacement(block));
                }
                ds.appendTail(sb);
                text = sb.toString();
            } else {
                // Plain id references become declarations, so an id that is referenced but never
                // declared with @+id is still created.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Replaced only where followed by a quote or '<', i.e. a whole attribute value or
            // element text: with macro m_size defined as 12dp, "@macro/m_size" becomes "12dp".
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            // Files are rewritten only when something changed.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    // ---------------------------------------------------------------- aapt

    static Path frameworkApk() throws IOException {
        Path apk = target.resolve("framework/framework-res.apk");
        // Built once and reused; deleting the apk makes the next run rebuild it from
        // android-all-res.jar.
        if (Files.exists(apk)) return apk;
        Path jar = target.resolve("framework/android-all-res.jar");
        try (ZipFile zip = new ZipFile(jar.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String name : List.of("resources.arsc", "AndroidManifest.xml")) {
                byte[] data = zip.getInputStream(zip.getEntry(name)).readAllBytes();
                ZipEntry e = new ZipEntry(name);
                // STORED entries need size and CRC set before putNextEntry, otherwise
                // ZipOutputStream rejects the entry.
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                out.putNextEntry(e);
                out.write(data);
                out.closeEntry();
            }
        }
        return apk;
    }

    /** Runs aapt; returns "type name" -> value line of the app's R.txt. */
    static Map<String, String> runAapt(List<Aar> aars, Path fw) throws Exception {
        // Receives aapt's R.txt from --output-text-symbols and the R.java it writes under -J.
        Path symbolsDir = target.resolve("r-symbols");
        Files.createDirectories(symbolsDir);
        // -f overwrites existing output, --auto-add-overlay lets later -S directories add
        // resources absent from earlier ones, and -F writes resources.ap_, which the test config
        // points to.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", fw.toString(),
                "--output-text-symbols", symbolsDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-J", symbolsDir.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        if (Files.isDirectory(target.resolve("pdfjs-assets"))) {
            // the pdf.js build that viewer.html (src/main/assets/pdfjs/web) loads, unpacked by Maven
            cmd.add("-A");
            cmd.add(target.resolve("pdfjs-assets").toString());
        }
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        // App resources come first, then libraries in the order unpackAars returned, dependents
        // before their dependencies.
        for (Aar a : aars) {
            if (a.res == null) continue;
            cmd.add("-S");
            cmd.add(a.res.toString());
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor so aapt cannot block on a full pipe; stderr is
        // merged in and printed only on failure.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
        Map<String, String> symbols = new LinkedHashMap<>();
        // Lines look like "int id toolbar 0x7f0a0010" or "int[] styleable name { ... }"; splitting
        // into at most four parts keeps the value whole, and the first example gives key "id
        // toolbar" mapped to the full line.
        for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) symbols.put(parts[1] + " " + parts[2], line);
        }
        return symbols;
    }

    // ---------------------------------------------------------------- R, BuildConfig

    static void writeR(List<Aar> aars, Map<String, String> symbols) throws IOException {
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        // Seeding with GIVEN_R keeps both own packages and libraries with these packages from
        // getting a generated R.
        Set<String> written = new HashSet<>(GIVEN_R);
        for (String pkg : OWN_PACKAGES) {
            // Each own package gets every app symbol with the same values.
            if (written.add(pkg)) writeRClass(out, pkg, symbols.values());
        }
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Aar a : aars) {
            // Libraries without a package or R.txt get no R; libraries sharing a package merge
            // their keys into one set.
            if (a.pkg == null || a.rTxt == null || written.contains(a.pkg)) continue;
            Set<String> keys = libSymbols.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(a.rTxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length == 4) keys.add(parts[1] + " " + parts[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            List<String> lines = new ArrayList<>();
            // Keys come from the library's R.txt, but values come from the app table, so they
            // match the ids in resources.ap_; keys the app table lacks are dropped.
            for (String key : e.getValue()) if (symbols.containsKey(key)) lines.add(symbols.get(key));
            writeRClass(out, e.getKey(), lines);
        }
        // Copied into target/src, which copySources has already rebuilt, so the R classes compile
        // with the sources.
        copyTree(out, target.resolve("src"));
    }

    /**
     * Groups lines by resource type into one nested class each, sorted by type name; an int[]
     * value such as { 0x1, 0x2 } is already a valid Java array initializer; callers pass only
     * lines that split into four parts.
     */
    static void writeRClass(Path out, String pkg, Collection<String> lines) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4); // int|int[] type name value
            StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) {
                sb.append("    public static final int[] ").append(p[2]).append(" = ").append(p[3]).append(";\n");
            } else {
                sb.append("    public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Package dots become directories, e.g. a.b yields a/b/R.java under out.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static void writeBuildConfig() throws IOException {
        // The build time is the moment this step ran, fixed in the source as a millisecond
        // literal.
        Path file = target.resolve("src").resolve(APP_PACKAGE.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"" + APP_PACKAGE + "\";\n"
                + "  public static final java.util.Date buildTime = new java.util.Date(" + System.currentTimeMillis() + "L);\n}\n");
    }

    static void writeTestConfig() throws IOException {
        // Must follow unpackAars, which deletes target/test-classes; the resource apk entry names
        // the file runAapt produced.
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        props.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        props.setProperty("android_custom_package", APP_PACKAGE);
        try (OutputStream out = Files.newOutputStream(file)) {
            props.store(out, null);
        }
    }

    // ---------------------------------------------------------------- files

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is a no-op; reverse path order puts each child before its parent, so
        // directories are empty when deleted.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Overwrites existing files but never removes extra files already in the destination.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
