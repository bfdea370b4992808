// Build step (maven-antrun, generate-sources): jetifies the AARs from outside androidx (a no-op on
// those already on androidx), unpacks every AAR's classes onto the class paths, runs aapt v1 for the
// app's R and resource apk, writes each library's R and Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Takes the project root as its only argument. The steps run in order: every AAR is unpacked and
 * patched, aapt runs once over all resource dirs, and the library R classes are then built from
 * aapt's symbols. Any exception stops the build.
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]).toAbsolutePath(), target = root.resolve("target"), gen = target.resolve("generated-sources/r");
        // Only file names are kept. An AAR from aar/test whose name is also in aar/main has its
        // classes unpacked into classes instead of test-classes.
        Set<Path> mainAars = list(target.resolve("aar/main")).stream().map(Path::getFileName).collect(Collectors.toSet());
        // The app's res dir comes first, and each library's res dir is appended after it. aapt v1
        // lets the earliest match win, so app resources override library ones.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", root + "/src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(), "-F", target + "/resources.ap_",
                "--output-text-symbols", target + "/r-txt", "-S", root + "/src/main/res"));
        Map<Path, String> libraries = new LinkedHashMap<>();
        for (Path aar : list(target.resolve("aar/test"))) {
            Path out = target.resolve("aar/unpacked/" + aar.getFileName());
            unzip(aar, out);
            // The lazy (?s).*? reaches the first package attribute and the trailing .* takes the
            // rest, so a manifest with package="a.b" becomes "a.b". Without that attribute nothing
            // matches, and pkg stays the whole manifest text.
            String pkg = Files.readString(out.resolve("AndroidManifest.xml")).replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1");
            // The match covers the whole string and the dot is unescaped, so any package starting
            // with androidx is kept as is. Other AARs are jetified into target/aar, and that copy
            // is unpacked over the first one.
            if (!pkg.matches("androidx.*|com.google.android.material")) {
                Path jetified = target.resolve("aar/" + aar.getFileName());
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                        .transform2(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                unzip(jetified, out);
            }
            Path classes = target.resolve(mainAars.contains(aar.getFileName()) ? "classes" : "test-classes");
            // list takes classes.jar itself plus the sorted jars in libs, and skips whichever is
            // absent. classes.jar is unpacked last, so its classes overwrite same-named ones.
            for (Path jar : list(out.resolve("libs"), out.resolve("classes.jar"))) {
                unzip(jar, classes);
            }
            Path res = out.resolve("res");
            if (!list(res).isEmpty()) {
                for (Path xml : list(list(res).stream().filter(d -> d.getFileName().toString().startsWith("values")).toArray(Path[]::new))) {
                    Files.writeString(xml, Files.readString(xml).replace("<id name=", "<item type=\"id\" name="));
                }
                aapt.addAll(List.of("-S", res.toString()));
            }
            if (Files.exists(out.resolve("R.txt"))) {
                libraries.put(out.resolve("R.txt"), pkg);
            }
        }
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("r-txt"));
        if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Map<String, String[]> ids = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("r-txt/R.txt"))) {
            // Each line holds type, class, name and value. The split limit of 4 keeps array values
            // whole, so int[] styleable View { 1, 2 } gives int[], styleable, View and { 1, 2 }.
            String[] p = line.split(" ", 4);
            ids.put(p[1] + " " + p[2], p);
        }
        for (Map.Entry<Path, String> lib : libraries.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getKey())) {
                // Each library symbol is looked up by class and name and takes the app table's
                // type and value, so the library's R carries the ids of the merged build. Symbols
                // missing from the app table are dropped.
                String[] p = line.split(" ", 4), k = ids.get(p[1] + " " + p[2]);
                if (k != null) {
                    types.computeIfAbsent(k[1], t -> new StringBuilder()).append("public static ").append(k[0]).append(' ').append(k[2]).append(" = ").append(k[3]).append(";\n");
                }
            }
            StringBuilder java = new StringBuilder("package " + lib.getValue() + ";\npublic final class R {\n");
            types.forEach((type, body) -> java.append("public static final class ").append(type).append(" {\n").append(body).append("}\n"));
            Path file = gen.resolve(lib.getValue().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + root + "/src/main/AndroidManifest.xml\nandroid_merged_assets=" + root
                + "/src/main/assets\nandroid_resource_apk=" + target + "/resources.ap_\nandroid_custom_package=com.miritra.wangdianda\n");
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            // Files.copy reads only the current entry and leaves the stream open for the next one.
            // Parent dirs are created per file, so directory entries can be skipped.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory() && !e.getName().matches("META-INF/MANIFEST.MF|(.*/)?module-info.class")) {
                    Path out = to.resolve(e.getName());
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * A regular file is added as is, a directory adds its direct children in sorted order, and a
     * missing path adds nothing.
     */
    static List<Path> list(Path... dirs) throws IOException {
        List<Path> all = new ArrayList<>();
        for (Path dir : dirs) {
            if (Files.isRegularFile(dir)) {
                all.add(dir);
            } else if (Files.isDirectory(dir)) {
                try (Stream<Path> s = Files.list(dir)) {
                    s.sorted().forEach(all::add);
                }
            }
        }
        return all;
    }
}
