#!/usr/bin/env python3
"""Points the class files of a library built against the old Android support library at the androidx
classes that replace it, as Android's build does with android.enableJetifier (ARouter 1.5.2 starts
activities through android.support.v4.app.ActivityCompat and sets fragment arguments on
android.support.v4.app.Fragment).  Rewrites the names in each class file's constant pool, in place.
usage: jetify.py <classes dir>..."""
import os, struct, sys

NAMES = [(b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
         (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
         (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
         (b"android/support/annotation/", b"androidx/annotation/")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out, i = [data[:10]], 10
    count, n = struct.unpack(">H", data[8:10])[0], 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


for root in sys.argv[1:]:
    for d, _, fs in os.walk(root):
        for fn in fs:
            p = os.path.join(d, fn)
            if fn.endswith(".class"):
                data = open(p, "rb").read()
                if b"android/support/" in data:
                    open(p, "wb").write(jetify(data))
