#!/usr/bin/env python3
# include.py PATH... : take paths (files or folders, relative to src/main/java) back into the build
# (from left-out.txt, or from the file $LEFT_OUT names)
import os,sys
os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); root='src/main/java/'
lo=os.environ.get('LEFT_OUT','left-out.txt')
lines=[l.rstrip('\n') for l in open(lo) if l.strip()]
for p in sys.argv[1:]:
    p=p.replace(root,'')
    changed=True
    while changed:
        changed=False
        for l in list(lines):
            if l==p or (p.endswith('/') and l.startswith(p)):
                lines.remove(l); changed=True; print('removed',l)
            elif l.endswith('/') and p.startswith(l):
                lines.remove(l)
                for e in sorted(os.listdir(root+l)):
                    q=l+e+('/' if os.path.isdir(root+l+e) else '')
                    lines.append(q)
                changed=True
                break
lines=sorted(set(lines))
open(lo,'w').write('\n'.join(lines)+'\n')
