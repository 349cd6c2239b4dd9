package com.brimevo.core.apkbuilder

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Renames a compiled (binary XML) AndroidManifest.xml as aapt's rename-manifest-package option
 * does: the package becomes the old one plus a suffix, names that start with a dot are written out
 * with the old package, authorities under the old package move to the new one, and the
 * application's label becomes a plain string. New strings go at the end of the one string pool,
 * which holds UTF-16 strings as aapt writes them.
 */
internal object ManifestRenamer {
    private const val START_ELEMENT = 0x0102
    private const val TYPE_STRING: Byte = 3

    fun rename(xml: ByteArray, packageSuffix: String, label: String): ByteArray {
        val buf = ByteBuffer.wrap(xml).order(ByteOrder.LITTLE_ENDIAN)
        // The pool's header follows the file's 8-byte header; its offsets follow its own 28 bytes.
        val poolEnd = 8 + buf.getInt(12)
        val count = buf.getInt(16)
        val stringsStart = 8 + buf.getInt(28)
        val strings = MutableList(count) { i ->
            val at = stringsStart + buf.getInt(36 + 4 * i)
            String(CharArray(buf.getShort(at).toInt()) { buf.getChar(at + 2 + 2 * it) })
        }
        var oldPackage = ""
        var pos = poolEnd
        while (pos < xml.size) {
            if (buf.getShort(pos).toInt() == START_ELEMENT) {
                // The node's 16 bytes, then element name at +20, first attribute, attribute size and count.
                val element = strings[buf.getInt(pos + 20)]
                for (i in 0 until buf.getShort(pos + 28)) {
                    val at = pos + 16 + buf.getShort(pos + 24) + i * buf.getShort(pos + 26)
                    val raw = buf.getInt(at + 8).takeIf { it >= 0 }?.let(strings::get)
                    val value = when (strings[buf.getInt(at + 4)]) {
                        "package" -> raw.orEmpty().also { oldPackage = it } + packageSuffix
                        "name" -> raw?.takeIf { it.startsWith(".") }?.let { oldPackage + it }
                        "authorities" -> raw?.takeIf { it.startsWith(oldPackage) }?.replaceFirst(oldPackage, oldPackage + packageSuffix)
                        "label" -> label.takeIf { element == "application" }
                        else -> null
                    } ?: continue
                    val index = strings.indexOf(value).takeIf { it >= 0 } ?: strings.size.also { strings += value }
                    // Raw value, then the typed value's type and data.
                    buf.putInt(at + 8, index).put(at + 15, TYPE_STRING).putInt(at + 16, index)
                }
            }
            pos += buf.getInt(pos + 4)
        }
        val data = ByteArrayOutputStream().apply { write(xml, stringsStart, poolEnd - stringsStart) }
        val offsets = List(count) { buf.getInt(36 + 4 * it) } + strings.drop(count).map { s ->
            data.size().also { data.write(ByteBuffer.allocate(2 * s.length + 4).order(ByteOrder.LITTLE_ENDIAN).putShort(s.length.toShort()).put(s.toByteArray(Charsets.UTF_16LE)).array()) }
        }
        while (data.size() % 4 != 0) data.write(0)
        val poolSize = 28 + 4 * offsets.size + data.size()
        val out = ByteBuffer.allocate(8 + poolSize + xml.size - poolEnd).order(ByteOrder.LITTLE_ENDIAN)
        out.putShort(3).putShort(8).putInt(out.capacity())
        out.putShort(1).putShort(28).putInt(poolSize).putInt(offsets.size).putInt(0).putInt(buf.getInt(24))
            .putInt(28 + 4 * offsets.size).putInt(0)
        offsets.forEach { out.putInt(it) }
        return out.put(data.toByteArray()).put(xml, poolEnd, xml.size - poolEnd).array()
    }
}
