"""Makes the AARs' resources linkable by aapt2 against the API 29 framework: expands <macro> entries,
renames the attr android:lStar to android:lineHeight (renamed back in R), and lists the library
packages whose R classes library bytecode references (extra-packages)."""
import os, re, sys

root = sys.argv[1]
macros = {}
values = []
for dirpath, _, files in os.walk(root):
    for f in files:
        if f.endswith('.xml') and '/res/' in dirpath + '/':
            values.append(os.path.join(dirpath, f))
macro_re = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>\s*\n?')
for p in values:
    s = open(p, encoding='utf-8').read()
    if '<macro' in s:
        for name, val in macro_re.findall(s):
            macros[name] = val.strip()
for p in values:
    s = open(p, encoding='utf-8').read()
    t = macro_re.sub('\n', s) if '<macro' in s else s
    if '@macro/' in t:
        for _ in range(5):
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    t = t.replace('<attr name="android:lStar"/>', '<attr name="android:lineHeight"/>')
    t = t.replace('android:lStar=', 'android:lineHeight=')
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)

packages = set()
for d in os.listdir(root):
    m = os.path.join(root, d, 'AndroidManifest.xml')
    if os.path.exists(m) and os.path.isdir(os.path.join(root, d, 'res')):
        pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
        if pkg:
            packages.add(pkg.group(1))
used = set()
pat = re.compile(rb'L?([a-z][a-z0-9_]*(?:/[a-z0-9_]+)+)/R\$')
for dirpath, _, files in os.walk('target/classes'):
    for f in files:
        if f.endswith('.class'):
            with open(os.path.join(dirpath, f), 'rb') as fh:
                data = fh.read()
            if b'/R$' in data:
                for m in pat.findall(data):
                    used.add(m.decode().replace('/', '.'))
extra = sorted(p for p in packages & used if p != 'app.artishop.android')
open(os.path.join(root, 'extra-packages'), 'w').write(':'.join(extra))
print('extra packages:', len(extra))
