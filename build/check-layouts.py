#!/usr/bin/env python3
"""Checks the layouts added for the build (src/main/res/layout, not in the first commit) against the code
that binds them: every id a class looks up (its _ViewBinding, findViewById with the cast or field it goes
to, ((Activity) context).findViewById, Kotlin synthetic `id as Type`) stands in a layout the class uses,
of a class the code can cast it to, inside the view the code searches; every layout tag is a View; every
class with @BindView/@OnClick has its _ViewBinding; a RecyclerView has a layout manager (XML or code) and
its onCreateViewHolder rows are not match_parent tall. Needs target/cp.txt (any build).
Prints one line per finding (judge each: a holder may look up views that its other layouts hold and
nothing reads, or search a row another adapter inflates); exit status 1 when there are findings.  Usage: python3 build/check-layouts.py
"""
import functools, os, re, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES, SRC = ROOT + '/src/main/res/layout', [ROOT + '/src/main/java', ROOT + '/stubs']
NS = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
git = lambda *a: subprocess.run(['git', '-C', ROOT] + list(a), capture_output=True, text=True).stdout
first = git('rev-list', '--max-parents=0', 'HEAD').split()[0]
old = {os.path.basename(p) for p in git('ls-tree', '-r', '--name-only', first, 'src/main/res/layout').split()}
added = sorted(f[:-4] for f in os.listdir(RES) if f.endswith('.xml') and f not in old)
out = []

# ---- library and framework classes: superclasses read from the class files of target/cp.txt
jar_of = {}
for j in open(ROOT + '/target/cp.txt').read().strip().split(':'):
    if j.endswith('.jar') and os.path.exists(j):
        z = zipfile.ZipFile(j)
        for n in z.namelist():
            if n.endswith('.class'):
                jar_of.setdefault(n[:-6].replace('/', '.'), z)

@functools.lru_cache(None)
def lib_super(c):
    if c not in jar_of:
        return None
    b = jar_of[c].read(c.replace('.', '/') + '.class')
    n, i, k, pool = struct.unpack('>H', b[8:10])[0], 10, 1, {}
    while k < n:                                                        # the constant pool
        t = b[i]
        if t == 1:
            ln = struct.unpack('>H', b[i + 1:i + 3])[0]
            pool[k], i = b[i + 3:i + 3 + ln].decode('utf-8', 'replace'), i + 3 + ln
        else:
            pool[k] = struct.unpack('>H', b[i + 1:i + 3])[0]
            i += {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 5: 9, 6: 9}.get(t, 5)
            k += t in (5, 6)
        k += 1
    sup = struct.unpack('>H', b[i + 4:i + 6])[0]
    return pool[pool[sup]].replace('/', '.') if sup else None

# ---- sources: text, package, imports, classes and their superclasses
files, pkg_of, supers, cls_file = {}, {}, {}, {}
for base in SRC:
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                t = open(p, encoding='utf-8', errors='replace').read()
                files[p] = t = re.sub(r'//[^\n]*|/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group()), t, flags=re.S)
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                pkg_of[p] = m.group(1) if m else ''

def imports(p):
    return {i.split('.')[-1]: i.replace('`', '') for i in re.findall(r'^\s*import\s+([\w.`]+)\s*;?\s*$', files[p], re.M)}

def resolve(name, p):
    if '.' in name and name[0].islower():
        return name
    imp = imports(p)
    if name.split('.')[0] in imp:
        return imp[name.split('.')[0]] + name[len(name.split('.')[0]):]
    if pkg_of[p] + '.' + name in cls_file:
        return pkg_of[p] + '.' + name
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if pre + name in jar_of:
            return pre + name
    return pkg_of[p] + '.' + name

for p, t in files.items():
    for m in re.finditer(r'\bclass\s+(\w+)', t):
        cls_file.setdefault(pkg_of[p] + '.' + m.group(1), p)
for p, t in files.items():
    for m in re.finditer(r'\bclass\s+(\w+)', t):
        rest, depth = t[m.end():m.end() + 600], 0
        while rest[:1] == '<' or depth:                                   # type parameters
            depth, rest = depth + {'<': 1, '>': -1}.get(rest[0], 0), rest[1:]
        if p.endswith('.java'):
            s = re.match(r'\s*extends\s+([\w.]+)', rest)
        else:
            depth, i = 0, 0
            while i < len(rest) and (depth or rest[i] not in ':{\n'):   # skip the primary constructor
                depth += {'(': 1, ')': -1}.get(rest[i], 0)
                i += 1
            s = re.match(r':\s*([\w.]+)', rest[i:]) if i < len(rest) and rest[i] == ':' else None
        if s:
            supers[pkg_of[p] + '.' + m.group(1)] = resolve(s.group(1), p)

@functools.lru_cache(None)
def ancestors(c):
    seen = []
    while c and c not in seen:
        seen.append(c)
        if c in supers:
            c = supers[c]
        else:
            c = lib_super(c)
    return tuple(seen)

def tag_class(tag, el):
    if tag == 'view':
        return el.get('class')
    if '.' in tag:
        return tag
    return ('android.view.' if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView') else
            'android.webkit.' if tag == 'WebView' else 'android.widget.') + tag

# ---- layouts: id -> [(class, ancestor ids, element)]
def parse(name, seen=()):
    path = '%s/%s.xml' % (RES, name)
    if not os.path.exists(path) or name in seen:
        return []
    res = []
    def walk(el, parents):
        if el.tag == 'include':
            inc = (el.get('layout') or '').replace('@layout/', '')
            iid = (el.get(NS + 'id') or '').split('/')[-1] or None
            items = parse(inc, seen + (name,))
            for i, (vid, c, ps, e) in enumerate(items):          # the include's id replaces its root's
                ps = [iid if x == items[0][0] and iid else x for x in ps]
                ps = ([iid] if i and iid and items[0][0] is None else []) + ps
                res.append((iid or vid if i == 0 else vid, c, parents + ps, e))
            return
        vid = (el.get(NS + 'id') or '').split('/')[-1] or None
        if el.tag not in ('merge', 'requestFocus', 'fragment'):
            res.append((vid, tag_class(el.tag, el), parents, el))
        for ch in el:
            walk(ch, parents + ([vid] if vid and el.tag != 'merge' else []))
    walk(ET.parse(path).getroot(), [])
    return res

layouts = {f[:-4]: parse(f[:-4]) for f in os.listdir(RES) if f.endswith('.xml')}
for n in added:
    for vid, c, ps, e in layouts[n]:
        if c and 'android.view.View' not in ancestors(c):
            out.append('%s.xml: <%s id=%s> is not a View class' % (n, e.tag, vid))

# ---- which layouts each class may be looking in
builders = {}
for q, u in files.items():
    for n in set(re.findall(r'(?:\bnew\s+|[^\w.])([A-Z]\w*)\s*\(', u)):
        builders.setdefault(n, []).append(q)

@functools.lru_cache(None)
def file_layouts(p, depth=0):
    t = files[p]
    ls = set(re.findall(r'\bR\.layout\.(\w+)', t)) | set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)', t))
    for m in re.finditer(r'\bclass\s+(\w+)', t):                       # the base classes' layouts
        s = supers.get(pkg_of[p] + '.' + m.group(1))
        if s in cls_file and cls_file[s] != p and depth < 6:
            ls |= file_layouts(cls_file[s], depth + 1)
    if not ls and depth == 0:                                          # a holder: where it is built
        for m in re.finditer(r'\bclass\s+(\w+)', t):
            for q in builders.get(m.group(1), ()):
                if q != p and (pkg_of[q] == pkg_of[p] or imports(q).get(m.group(1)) == pkg_of[p] + '.' + m.group(1)):
                    ls |= set(re.findall(r'\bR\.layout\.(\w+)', files[q]))
    return ls

def check(where, p, lid, cast, ls, parent=None):
    found = [(c, ps) for n in ls for vid, c, ps, e in layouts.get(n, []) if vid == lid]
    if not any(n in added for n in ls):
        return
    if not found:
        out.append('%s: R.id.%s is in none of its layouts (%s)' % (where, lid, ', '.join(sorted(ls))))
    elif cast and not any(cast in ancestors(c) for c, ps in found if c):
        out.append('%s: R.id.%s is %s, the code wants %s' % (where, lid, '/'.join(sorted({str(c) for c, _ in found})), cast))
    elif parent and not any(parent in ps for c, ps in found):
        out.append('%s: R.id.%s is not inside R.id.%s, where the code looks for it' % (where, lid, parent))

def body_end(t, i):
    i, depth = t.index('{', i), 0
    for j in range(i, len(t)):
        depth += {'{': 1, '}': -1}.get(t[j], 0)
        if not depth:
            return j
    return len(t)

for p, t in sorted(files.items()):
    rel = os.path.relpath(p, ROOT)
    if p.endswith('_ViewBinding.java'):                                  # ButterKnife bindings
        target = os.path.basename(p)[:-len('_ViewBinding.java')].split('$')[0]
        tp = os.path.join(os.path.dirname(p), target + '.java')
        tp = tp if tp in files else tp[:-5] + '.kt'
        ls = file_layouts(tp) if tp in files else set()
        for m in re.finditer(r'Utils\.(findRequiredViewAsType|castView|findRequiredView)\(\w+,\s*[\w.]*R\.id\.(\w+),[^;]*?(?:,\s*([\w.]+)\.class)?\)', t):
            check('%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), p, m.group(2), resolve(m.group(3), p) if m.group(3) else None, ls)
        continue
    if p.startswith(ROOT + '/stubs'):
        continue
    ls = file_layouts(p)
    for m in re.finditer(r'findViewById(?:<([\w.]+)>)?\(\s*([\w.]*)\bR\.id\.(\w+)\s*\)(\s*as\??\s+([\w.]+))?', t):
        if m.group(2).startswith('android') or re.search(r'R\.id\.' + m.group(3) + r'\)\s*is\s', t):   # android ids; Kotlin `is` guards
            continue
        pre = t[max(0, m.start() - 200):m.start()]
        pre = re.split(r'[;{}]', pre)[-1]
        where, cast, look = '%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), m.group(1) or m.group(5), ls
        ctx = re.search(r'\(\s*\(\s*([\w.]+)\s*\)\s*\w+\s*\)\s*\.\s*$', pre)          # ((SomeActivity) context).
        if ctx:
            cf = cls_file.get(resolve(ctx.group(1), p))
            look, pre = (file_layouts(cf) if cf else set()), pre[:ctx.start()]
        recv = re.search(r'(\w+)\s*\.\s*$', pre) if not ctx else None
        rest = pre[:recv.start()] if recv else re.sub(r'[\w.()]*\.\s*$', '', pre)
        c = re.search(r'\(\s*([A-Z][A-Za-z0-9_]*(?:\.[A-Z]\w*)*)\s*\)\s*\(?\s*$', rest)
        if not cast and c:
            cast = c.group(1)
        a = re.search(r'(?:([A-Z][\w.]*)(?:<[^>]*>)?\s+)?(\w+)\s*=\s*$', rest)
        if not cast and a:                                                    # the field or local it goes to
            d = a.group(1) or (re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + a.group(2) + r'\s*[;=,)]', t) or [None, None])[1]
            cast = d if d and d not in ('View', 'T', 'V') else None
        cast = resolve(cast, p) if cast else None
        parent = None
        if recv:                                                              # the view it searches in
            a = [x for x in re.finditer(r'\b' + recv.group(1) + r'\s*=([^;=]*?)[;\n]', t[:m.start()])][-1:]
            a = a and re.search(r'findViewById(?:<\w+>)?\(\s*[\w.]*R\.id\.(\w+)', a[0].group(1))
            parent = a and a.group(1)
        check(where, p, m.group(3), cast, look, parent if parent != m.group(3) else None)
    syn = set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)\.\*', t))
    ids = {vid for n in syn for vid, c, ps, e in layouts.get(n, [])}
    for m in re.finditer(r'\b(\w+)\s+as\??\s+([A-Z][\w.]*)', t):
        if m.group(1) in ids:
            check('%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), p, m.group(1), resolve(m.group(2), p), syn)
    # every class with ButterKnife annotations has its _ViewBinding
    for m in re.finditer(r'@(BindView|OnClick)\b', t):
        names = [c.group(1) for c in re.finditer(r'\bclass\s+(\w+)', t[:m.start()]) if body_end(t, c.end()) > m.start()]
        vb = os.path.join(os.path.dirname(p), '$'.join(names) + '_ViewBinding.java')
        if names and not os.path.exists(vb):
            out.append('%s: %s has @%s but no %s' % (rel, '.'.join(names), m.group(1), os.path.basename(vb)))

# ---- the app's keyboard (KeyboardUtil, Keyboard4DL) looks up keyboard_view in the screen it is given
for p, t in files.items():
    if re.search(r'new\s+(KeyboardUtil|Keyboard4DL)\s*\(\s*\w|[^.\w](KeyboardUtil|Keyboard4DL)\s*\(\s*this', t):
        hosts = {resolve(c, p) for c in re.findall(r'\(\s*\(\s*([A-Z]\w*)\s*\)\s*\w+\s*\)', t)} | {pkg_of[p] + '.' + c for c in re.findall(r'\bclass\s+(\w+)', t)}
        for h in hosts:
            if h in cls_file and 'android.app.Activity' in ancestors(h):
                check('%s: its keyboard on %s' % (os.path.relpath(p, ROOT), h.split('.')[-1]), p, 'keyboard_view',
                      'com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView', file_layouts(cls_file[h]))

# ---- RecyclerViews: a layout manager, and rows that are not screen-tall
for n in added:
    for vid, c, ps, e in layouts[n]:
        if c and 'android.support.v7.widget.RecyclerView' in ancestors(c) and not e.get(APP + 'layoutManager'):
            users = [q for q in files if n in file_layouts(q)]
            if not any(re.search(r'[Ll]ayoutManager\s*[=(]', files[q]) for q in users):
                out.append('%s.xml: RecyclerView %s has no layout manager, and the code sets none' % (n, vid))
for p, t in files.items():
    for m in re.finditer(r'onCreateViewHolder\s*\([^{]*\{([^}]{0,600})|(?:registerItemType|addItemType)\s*\(([^)]*)', t):
        for n in re.findall(r'R\.layout\.(\w+)', m.group(1) or m.group(2)):
            r = ET.parse('%s/%s.xml' % (RES, n)).getroot() if n in added else None
            if r is not None and r.get(NS + 'layout_height') == 'match_parent':
                out.append('%s.xml: a RecyclerView row (%s) is match_parent tall' % (n, os.path.basename(p)))

for line in sorted(set(out)):
    print(line)
print('%d findings in %d added layouts' % (len(set(out)), len(added)), file=sys.stderr)
sys.exit(1 if out else 0)
