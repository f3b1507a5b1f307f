// Android build glue for a Gradle-free, SDK-free build. Run by gmavenplus at generate-sources
// (see pom.xml); it sees Maven's `project` and `log`. Steps:
//  1. unpack every resolved AAR (compile and test scope) into target/aars/<group>/<artifact>-<version>/
//     and make Maven use its classes.jar (plus libs/*.jar) in place of the .aar on all class paths;
//  2. make the AARs' res/ digestible for Debian's aapt v1 (Android 10): expand <macro>s, rewrite
//     <id name=".."/>, drop formats on android: attrs, forward @id refs -> @+id;
//  3. build a small stub "android" package holding the framework resources newer than API 29 that
//     the libraries reference (IDs read from android-all's android.R classes), used as a second -I;
//  4. merge the app manifest with the AARs' manifests (application components only);
//  5. aapt package -> target/android/resources.ap_ + app R.java + R.txt;
//  6. write an R class for each library package (symbols from its R.txt, IDs from the app's R.txt);
//  7. write com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import java.util.zip.ZipFile

long t0 = System.currentTimeMillis()
String FIXUPS = 'fixups-v1'   // bump when step 2 changes, so unpacked AARs are redone
def props = project.properties
String appPkg = props['android.package']
String aapt = props['android.aapt'] ?: 'aapt'
File frameworkRes = new File(props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
File work = new File(target, 'android'); work.mkdirs()
File appManifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File appAssets = new File(base, 'src/main/assets')
File genMain = new File(target, 'generated-sources/aapt')          // app R (Kotlin + javac)
File genLibs = new File(target, 'generated-sources/aapt-libs')     // library R classes (javac only)
File genTestLibs = new File(target, 'generated-test-sources/aapt-libs')

def fail = { String msg -> throw new org.apache.maven.plugin.MojoExecutionException(msg) }
if (!frameworkRes.isFile()) fail("missing ${frameworkRes}: apt-get install android-framework-res")

def unzip = { File zip, File dir ->
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) fail("bad zip entry ${e.name} in ${zip}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { os -> os << ins } }
        }
    }
}

def run = { List<String> cmd, File logFile ->
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile)
    Process p
    try { p = pb.start() } catch (IOException e) { fail("cannot run ${cmd[0]} (apt-get install aapt): ${e.message}") }
    int rc = p.waitFor()
    if (rc != 0) {
        def errs = logFile.readLines().findAll { !it.startsWith('ResourceType W') && !it.startsWith('warning:') && it.trim() }
        fail("${cmd[0]} failed (rc=${rc}), see ${logFile}:\n" + errs.take(40).join('\n'))
    }
}

def xmlFactory = { DocumentBuilderFactory.newInstance().with { namespaceAware = true; it } }
String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
String TOOLS_NS = 'http://schemas.android.com/tools'

// ---------------------------------------------------------------- 1. AARs onto the class paths
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

class Lib { String id; String scope; File dir; String pkg; File res; File rtxt; File manifest; File assets; boolean fresh }
List<Lib> libs = []
def extraArtifacts = []
def aarArtifacts = project.artifacts.findAll { it.type == 'aar' }
aarArtifacts.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    boolean fresh = !stamp.exists() || stamp.text != a.file.path + ' ' + FIXUPS
    if (fresh) { unzip(a.file, dir); stamp.text = a.file.path + ' ' + FIXUPS }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) fail("${a} has no classes.jar")
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '--' + jar.name.replace('.jar', ''), a.version,
                                        a.scope, 'jar', null, jarHandler)
        extra.file = jar
        extraArtifacts << extra
    }
    def l = new Lib(id: "${a.groupId}:${a.artifactId}:${a.version}".toString(), scope: a.scope, dir: dir, fresh: fresh,
                    manifest: new File(dir, 'AndroidManifest.xml'), rtxt: new File(dir, 'R.txt'))
    l.pkg = l.manifest.exists() ? xmlFactory().newDocumentBuilder().parse(l.manifest).documentElement.getAttribute('package') : null
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.listFiles()) l.res = res
    File assets = new File(dir, 'assets')
    if (assets.isDirectory()) l.assets = assets
    // the swap: Maven now sees a plain jar where the AAR was
    a.file = classes
    a.artifactHandler = jarHandler
    libs << l
}
if (extraArtifacts) {
    def all = new LinkedHashSet(project.artifacts); all.addAll(extraArtifacts)
    project.resolvedArtifacts = all   // MavenProject re-filters this set for every later mojo
}
log.info("android: ${libs.size()} AARs on the class path (+${extraArtifacts.size()} nested jars)")

// Order library resources so that a library comes before the libraries it depends on
// (aapt v1: the first -S that defines a resource wins; the app's own res/ goes first).
def byGa = libs.collectEntries { [(it.id.split(':')[0..1].join(':')): it] }   // String keys
def deps = [:]
def localRepo = new File(session.localRepository.basedir)
libs.each { l ->
    def (g, art, v) = l.id.split(':')
    File pom = new File(localRepo, "${g.replace('.', '/')}/${art}/${v}/${art}-${v}.pom")
    def d = []
    if (pom.exists()) {
        def txt = pom.text.replaceAll(/(?s)<dependencyManagement>.*?<\/dependencyManagement>/, '')
        (txt =~ /(?s)<dependency>.*?<groupId>\s*([^<\s]+)\s*<\/groupId>.*?<artifactId>\s*([^<\s]+)\s*<\/artifactId>.*?<\/dependency>/).each { m ->
            def dep = byGa[m[1] + ':' + m[2]]
            if (dep) d << dep
        }
    }
    deps[l] = d
}
List<Lib> ordered = []
def state = [:]
def visit
visit = { Lib l ->
    if (state[l]) return   // done, or a cycle
    state[l] = 1
    deps[l].each { visit(it) }
    state[l] = 2
    ordered << l
}
libs.each { visit(it) }
ordered = ordered.reverse()   // consumers before their dependencies

// ---------------------------------------------------------------- 2. aapt v1 compatibility fixes
// Macros are aapt2-only compile-time aliases: record them per library, then inline them everywhere.
libs.findAll { it.fresh && it.res }.each { l ->
    def macros = new Properties()
    l.res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8')
            if (!t.contains('<macro')) return
            (t =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            f.setText(t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, ''), 'UTF-8')
        }
    }
    new File(l.dir, 'macros.properties').withOutputStream { macros.store(it, null) }
}
def allMacros = [:]
libs.each { l ->
    File mf = new File(l.dir, 'macros.properties')
    if (mf.exists()) { def p = new Properties(); mf.withInputStream { p.load(it) }; allMacros.putAll(p) }
}
def expandMacros = { String t ->
    for (int i = 0; i < 5 && t.contains('@macro/'); i++)
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, name -> allMacros[name] ?: fail("unknown macro ${name}") }
    t
}
libs.findAll { it.fresh && it.res }.each { l ->
    l.res.eachDir { td ->
        boolean values = td.name.startsWith('values')
        td.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'), o = t
            t = expandMacros(t)
            if (values) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                // aapt2 takes a fraction in <dimen>; aapt v1 wants an explicit fraction item
                t = t.replaceAll(/<dimen name="([^"]+)">\s*(-?[\d.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                // aapt v1 rejects a format on a framework attr inside declare-styleable
                t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            } else {
                // aapt2 accepts forward references to ids created later with @+id; aapt v1 doesn't
                t = t.replaceAll(/"@id\//, '"@+id/')
            }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

// ---------------------------------------------------------------- 3. stub for framework resources newer than API 29
File fwSyms = new File(work, 'framework-res.symbols')
if (!fwSyms.exists() || fwSyms.lastModified() < frameworkRes.lastModified()) {
    File dump = new File(work, 'framework-res.dump')
    run([aapt, 'dump', 'resources', frameworkRes.path], dump)
    def syms = new TreeSet()
    dump.eachLine { ln -> def m = ln =~ /spec resource 0x[0-9a-f]+ android:(\w+)\/([\w.]+):/; if (m.find()) syms << ("${m.group(1)}/${m.group(2)}" as String) }
    fwSyms.text = syms.join('\n')
    dump.delete()
}
def fwHave = fwSyms.readLines() as Set
def wanted = new TreeSet()
def scanRes = { File res ->
    res.eachDir { td ->
        boolean values = td.name.startsWith('values')
        td.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8')
            if (!t.contains('android:')) return
            (t =~ /[@?]android:(?:(\w+)\/)?([\w.]+)/).each { m -> wanted << ("${m[1] ?: 'attr'}/${m[2]}" as String) }
            if (values) (t =~ /name="android:([\w.]+)"/).each { m -> wanted << ("attr/${m[1]}" as String) }
            else (t =~ /\sandroid:([\w.]+)\s*=/).each { m -> wanted << ("attr/${m[1]}" as String) }
        }
    }
}
([appRes] + libs.findAll { it.res }*.res).findAll { it?.isDirectory() }.each { scanRes(it) }
def missing = wanted.findAll { !fwHave.contains(it) && !it.startsWith('id/') }
List<String> includes = []
if (missing) {
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    if (!androidAll) fail('org.robolectric:android-all must be a (provided) dependency')
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def ids = [:]
    missing.each { s ->
        def (type, name) = s.split('/')
        try {
            def field = cl.loadClass("android.R\$${type}").getField(name.replace('.', '_'))
            ids[s] = field.getInt(null)
        } catch (ReflectiveOperationException e) { log.warn("android: ${s} is neither in framework-res nor in android.R; left as is") }
    }
    cl.close()
    File stub = new File(work, 'framework-stub'); stub.deleteDir(); new File(stub, 'res/values').mkdirs()
    new File(stub, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    def sb = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    String anyFormat = 'reference|color|float|integer|boolean|dimension|string|fraction'
    ids.each { s, id ->
        def (type, name) = s.split('/')
        switch (type) {
            case 'attr': sb << "  <attr name=\"${name}\" format=\"${anyFormat}\"/>\n"; break
            case 'color': sb << "  <color name=\"${name}\">#00000000</color>\n"; break
            case 'dimen': sb << "  <dimen name=\"${name}\">0dp</dimen>\n"; break
            case 'string': sb << "  <string name=\"${name}\"></string>\n"; break
            case 'integer': sb << "  <integer name=\"${name}\">0</integer>\n"; break
            case 'bool': sb << "  <bool name=\"${name}\">false</bool>\n"; break
            case 'drawable': sb << "  <drawable name=\"${name}\">#00000000</drawable>\n"; break
            case 'style': sb << "  <style name=\"${name}\"/>\n"; break
            default: sb << "  <item type=\"${type}\" name=\"${name}\" format=\"string\"></item>\n"
        }
        sb << String.format('  <public type="%s" name="%s" id="0x%08x"/>%n', type, name, id)
    }
    sb << '</resources>\n'
    new File(stub, 'res/values/stub.xml').text = sb.toString()
    File stubApk = new File(work, 'framework-stub.apk')
    run([aapt, 'package', '-f', '-x', '-M', new File(stub, 'AndroidManifest.xml').path, '-S', new File(stub, 'res').path,
         '-F', stubApk.path], new File(work, 'aapt-stub.log'))
    includes << stubApk.path   // must come before framework-res.apk
    log.info("android: framework stub with ${ids.size()} resources newer than framework-res.apk (e.g. ${ids.keySet().take(3).join(', ')})")
}
includes << frameworkRes.path

// ---------------------------------------------------------------- 4. manifest merge (application components)
def db = xmlFactory().newDocumentBuilder()
def doc = db.parse(appManifest)
def appEl = doc.documentElement.getElementsByTagName('application').item(0)
def keyOf = { el -> el.localName + ':' + el.getAttributeNS(ANDROID_NS, 'name') }
def present = [:]   // "tag:name" -> element already in the merged manifest
def kids = appEl.childNodes
for (int i = 0; i < kids.length; i++) { def n = kids.item(i); if (n.nodeType == 1) present[keyOf(n)] = n }
def stripTools
stripTools = { el ->
    def attrs = el.attributes
    for (int i = attrs.length - 1; i >= 0; i--) { def at = attrs.item(i); if (at.namespaceURI == TOOLS_NS) el.removeAttributeNode(at) }
    def cs = el.childNodes
    for (int i = cs.length - 1; i >= 0; i--) { def c = cs.item(i); if (c.nodeType == 1) { if (c.getAttributeNS(TOOLS_NS, 'node') == 'remove') el.removeChild(c) else stripTools(c) } }
}
def qualify = { String name, String pkg -> name?.startsWith('.') ? pkg + name : (name && !name.contains('.') ? pkg + '.' + name : name) }
def COMPONENTS = ['activity', 'activity-alias', 'service', 'receiver', 'provider']
ordered.findAll { it.manifest?.exists() }.each { l ->
    def ld = db.parse(l.manifest)
    def la = ld.documentElement.getElementsByTagName('application').item(0)
    if (!la) return
    def cs = la.childNodes
    for (int i = 0; i < cs.length; i++) {
        def c = cs.item(i)
        if (c.nodeType != 1 || !(c.localName in COMPONENTS + ['meta-data', 'uses-library'])) continue
        if (c.getAttributeNS(TOOLS_NS, 'node') == 'remove') continue
        if (c.localName in COMPONENTS) c.setAttributeNS(ANDROID_NS, 'android:name', qualify(c.getAttributeNS(ANDROID_NS, 'name'), l.pkg))
        def have = present[keyOf(c)]
        if (have != null) {
            // same component from several libraries (e.g. androidx.startup's InitializationProvider):
            // keep the first declaration, add the <meta-data> it lacks
            def names = [] as Set
            def hc = have.childNodes
            for (int j = 0; j < hc.length; j++) if (hc.item(j).nodeType == 1) names << keyOf(hc.item(j))
            def cc = c.childNodes
            for (int j = 0; j < cc.length; j++) {
                def m = cc.item(j)
                if (m.nodeType == 1 && m.localName == 'meta-data' && !names.contains(keyOf(m))) have.appendChild(doc.importNode(m, true))
            }
            continue
        }
        def copy = doc.importNode(c, true)
        stripTools(copy)
        appEl.appendChild(copy)
        present[keyOf(copy)] = copy
    }
}
stripTools(doc.documentElement)
File mergedManifest = new File(work, 'AndroidManifest.xml')
def sw = new StringWriter()
TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw))
mergedManifest.setText(sw.toString().replace('${applicationId}', appPkg), 'UTF-8')

// ---------------------------------------------------------------- 5. aapt
File assets = new File(work, 'assets'); assets.deleteDir(); assets.mkdirs()
(ordered.reverse().findAll { it.assets }*.assets + [appAssets]).findAll { it.isDirectory() }.each { src ->
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        File out = new File(assets, src.toPath().relativize(f.toPath()).toString()); out.parentFile.mkdirs(); out.bytes = f.bytes
    }
}
genMain.deleteDir(); genMain.mkdirs()
File apk = new File(work, 'resources.ap_')
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-0', 'arsc',
                    '-M', mergedManifest.path, '--custom-package', appPkg]
includes.each { cmd += ['-I', it] }
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
ordered.findAll { it.res }.each { cmd += ['-S', it.res.path] }
cmd += ['-A', assets.path, '-J', genMain.path, '-F', apk.path, '--output-text-symbols', work.path]
new File(work, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
run(cmd, new File(work, 'aapt.log'))

// ---------------------------------------------------------------- 6. per-library R classes
def appSyms = [:]   // "type name" -> [javaType, value]
new File(work, 'R.txt').eachLine { ln ->
    def m = ln =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) appSyms[m.group(2) + ' ' + m.group(3)] = [m.group(1), m.group(4)]
}
def unmatched = []
def writeR = { String pkg, Collection<String> keys, File root ->
    def types = new TreeMap<String, List<String>>()
    keys.each { k -> def (t, n) = k.split(' '); types.computeIfAbsent(t) { [] } << n }
    def sb = new StringBuilder("/* Generated by tools/android-build.groovy. */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
    types.each { t, names ->
        sb << "  public static final class ${t} {\n    private ${t}() {}\n"
        names.unique().sort().each { n ->
            def sym = appSyms[t + ' ' + n]
            if (sym == null) { unmatched << (pkg + '.R.' + t + '.' + n); sb << "    public static final int ${n} = 0;\n"; return }   // not in the app table
            if (sym[0] == 'int[]') sb << "    public static final int[] ${n} = ${sym[1]};\n"
            else sb << "    public static final int ${n} = ${sym[1]};\n"
        }
        sb << '  }\n'
    }
    sb << '}\n'
    File f = new File(root, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.setText(sb.toString(), 'UTF-8')
}
[genLibs, genTestLibs].each { it.deleteDir(); it.mkdirs() }
def symsByPkg = [:].withDefault { new LinkedHashSet() }
def testOnlyPkg = [:].withDefault { true }
libs.findAll { it.pkg && it.pkg != appPkg && it.rtxt.exists() && it.rtxt.length() > 0 }.each { l ->
    l.rtxt.eachLine { ln -> def m = ln =~ /^int(?:\[\])? (\w+) (\w+) /; if (m.find()) symsByPkg[l.pkg] << (m.group(1) + ' ' + m.group(2)) }
    if (l.scope != 'test') testOnlyPkg[l.pkg] = false
}
symsByPkg.each { pkg, keys -> writeR(pkg, keys, testOnlyPkg[pkg] ? genTestLibs : genLibs) }
project.addCompileSourceRoot(genMain.path)
project.addCompileSourceRoot(genLibs.path)
project.addTestCompileSourceRoot(genTestLibs.path)

// ---------------------------------------------------------------- 7. Robolectric test config
File tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def tcp = new Properties()
tcp['android_merged_manifest'] = mergedManifest.absolutePath
tcp['android_merged_resources'] = appRes.absolutePath
tcp['android_merged_assets'] = assets.absolutePath
tcp['android_resource_apk'] = apk.absolutePath
tcp['android_custom_package'] = appPkg
tc.withOutputStream { tcp.store(it, 'written by tools/android-build.groovy') }
if (unmatched) log.info("android: ${unmatched.size()} symbols of library R.txt files are gone from the merged resources (set to 0): ${unmatched.take(8).join(', ')}")
log.info("android: aapt ok, ${symsByPkg.size()} library R classes, resources ${apk.name} (${apk.length() >> 10} KiB), ${System.currentTimeMillis() - t0} ms")

// ---------------------------------------------------------------- 8. pending list
// The first-commit files named in pending.txt (one path a line) do not compile yet: the build compiles
// a copy of src/main/java without them, plus the stand-ins in stubs/.
File pendingList = new File(base, 'pending.txt')
def pending = pendingList.isFile() ? pendingList.readLines('UTF-8').collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set : [] as Set
File srcMain = new File(base, 'src/main/java')
File filtered = new File(target, 'main-src'); filtered.deleteDir(); filtered.mkdirs()
int copied = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in pending) return
    File out = new File(filtered, srcMain.toPath().relativize(f.toPath()).toString()); out.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), out.toPath()); copied++
}
project.compileSourceRoots.remove(srcMain.path)
project.addCompileSourceRoot(filtered.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
log.info("android: compiling ${copied} files of src/main/java, ${pending.size()} pending")

// ---------------------------------------------------------------- 9. the test device's PATH
// The stand-in device is not rooted, so its path has no `su` (MainActivity's tamper gate runs it); the
// tests' PATH (pom.xml, surefire) is a folder of links to the host's commands less `su`.
File deviceBin = new File(target, 'device-bin')
if (!deviceBin.isDirectory()) {
    deviceBin.mkdirs()
    (System.getenv('PATH') ?: '').split(File.pathSeparator).each { dir ->
        new File(dir).listFiles()?.each { f ->
            File link = new File(deviceBin, f.name)
            if (f.name != 'su' && !java.nio.file.Files.exists(link.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS))
                java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
        }
    }
}
