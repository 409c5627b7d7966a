#!/usr/bin/env python3
"""Points the served AARs' few support-library references at their AndroidX classes, in place
(rxlifecycle-components 2.2.2 and material-dialogs 0.9.6.0 are built against the support library, whose classes are not served).
Usage: jetify.py CLASSES_DIR. Only the constant pool's UTF-8 entries are rewritten."""
import os, struct, sys

MAP = [(b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/v4/app/DialogFragment', b'androidx/fragment/app/DialogFragment'),
       (b'android/support/v4/app/FragmentActivity', b'androidx/fragment/app/FragmentActivity'),
       (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
       (b'android/support/v7/app/', b'androidx/appcompat/app/'),
       (b'android/support/v4/content/', b'androidx/core/content/'),
       (b'android/support/v4/graphics/drawable/DrawableCompat', b'androidx/core/graphics/drawable/DrawableCompat'),
       (b'android/support/v4/util/', b'androidx/collection/'),
       (b'android/support/v7/widget/AppCompat', b'androidx/appcompat/widget/AppCompat'),
       (b'android/support/v7/widget/', b'androidx/recyclerview/widget/')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in MAP:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for root, _, names in os.walk(sys.argv[1]):
    for name in names:
        path = os.path.join(root, name)
        if name.endswith('.class'):
            data = open(path, 'rb').read()
            if b'android/support/' in data and not any(p in root for p in ('android/support',)):
                new = rewrite(data)
                if new != data:
                    open(path, 'wb').write(new)
