/*
 * Groups unrelated pieces behind one class: a device-locale LanguageSource, a sticker icon handler
 * that rotates the handled sticker during a drag, a RemoteConfigSource, and static helpers for
 * animator sets, argument checks, main-thread detection and a Poly1305 message authenticator. The
 * instance methods share no state, so both constructors do nothing and DEFAULT can serve any
 * caller. computeMac uses readUnsignedIntLE to load key and message words and writeIntLE to emit
 * the 16-byte tag.
 */
package app.language;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.internal.measurement.ob_2;
import com.google.android.gms.internal.measurement.pb_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import config.ConfigRegistry;
import config.RemoteConfigSource;

import sticker.StickerEventHolder;

import stickericon.StickerIconEvent;

public class DefaultLanguageSource implements LanguageSource ,StickerIconEvent,RemoteConfigSource {

    /**
     * Shared instance; the class keeps no per-instance fields, so one object can be reused for
     * every role.
     */
    public static final DefaultLanguageSource DEFAULT = new DefaultLanguageSource();

    public DefaultLanguageSource() {
    }

    /**
     * The variant argument is ignored, so this builds the same object as the no-argument
     * constructor.
     */
    public DefaultLanguageSource(int variant) {
    }

    @Override
    public void onActionDown(StickerEventHolder stickerView, MotionEvent event) {
        // not in use
    }

    @Override
    public void onActionMove(StickerEventHolder stickerView, MotionEvent event) {
        float newAngle;
        // moveMatrix is reset to downMatrix before rotating, so each move event applies one
        // rotation to the touch-down state rather than stacking rotations from earlier moves.
        Matrix m = stickerView.moveMatrix;
        m.set(stickerView.downMatrix);
        // The rotation is the negated current sticker angle and does not depend on the event
        // position; for a sticker at 30 degrees the matrix turns by -30 degrees about midPoint.
        newAngle = -stickerView.getCurrentSticker().getCurrentAngle();
        PointF midPoint = stickerView.midPoint;
        m.postRotate(newAngle, midPoint.x, midPoint.y);
        stickerView.handlingSticker.setMatrix(m);
    }

    @Override
    public void onActionUp(StickerEventHolder stickerView, MotionEvent event) {
        // not in use
    }

    @Override
    public String getLanguage() {
        // Java reports some languages under legacy ISO 639 codes, and the first three cases map
        // them to current tags; for example, a Hebrew locale reports iw and is returned as he.
        String lang = Locale.getDefault().getLanguage();
        switch (lang) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            // Chinese gets the country appended: zh with country TW yields zh-TW, and an empty
            // country yields zh- with a trailing hyphen.
            case "zh":
                return lang + "-" + Locale.getDefault().getCountry();
            default:
                return lang;
        }
    }

    @Override
    public Object getRemoteConfig() {
        List entries = ConfigRegistry.entries;
        return ((pb_2) ob_2.b.a.zza()).zza();
    }


    public static void playAnimatorsTogether(AnimatorSet animatorSet,
                                             ArrayList<Animator> animators) {

        // Each child counts as its start delay plus its duration; children at 100+300 and 0+500
        // give a maxDuration of 500.
        long maxDuration = 0;
        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animator = animators.get(i);
            long duration = animator.getDuration() + animator.getStartDelay();

            maxDuration = Math.max(maxDuration, duration);
        }

        // An empty animator spanning the longest child keeps the set running for the whole duration
        ValueAnimator always = ValueAnimator.ofInt(0, 0);
        always.setDuration(maxDuration);
        // Inserting at index 0 changes the caller's list: it grows by one and the padding animator
        // comes first. An empty list still gets a zero-length padding animator.
        animators.add(0, always);

        animatorSet.playTogether(animators);
    }
    /**
     * Zero is accepted and only values below zero throw; for example, (-3, "count") fails with
     * "count cannot be negative but was: -3".
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * @return true if called on the main thread.
     */
    public static final boolean isMainThread() {
        // myLooper is null on a thread without a Looper, which compares unequal to the main looper
        // and so yields false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Poly1305 authenticator: bytes 0-15 of the key hold r, bytes 16-31 hold s.
     * Works on 26-bit limbs.
     */
    public static byte[] computeMac(byte[] key, byte[] data) {
        // The key needs at least 32 bytes. r is split into five 26-bit limbs: limb k starts at bit
        // 26k, that is, at byte 3k shifted right by 2k bits. The extra masks clamp r, clearing the
        // top four bits of bytes 3, 7, 11 and 15 and the low two bits of bytes 4, 8 and 12.
        long r0 = readUnsignedIntLE(0, key) >> 0 & 0x3ffffffL;
        long r1 = readUnsignedIntLE(3, key) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readUnsignedIntLE(6, key) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readUnsignedIntLE(9, key) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = readUnsignedIntLE(12, key) >> 8 & 0x3ffffffL & 0xfffffL;
        // A product that overflows past limb 4 is worth 2^130 times its value, and 2^130 equals 5
        // modulo 2^130-5, so those terms use r times 5 instead.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        // The block has 17 bytes so that a full 16-byte block has room for its appended 1 byte,
        // which becomes bit 128 of the message number.
        byte[] block = new byte[17];
        long h1 = 0L;
        int offset = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        while (true) {
            int dataLength = data.length;
            if (offset >= dataLength) {
                break;
            }
            // The last block may be short: with 5 remaining bytes, block[5] becomes 1 and bytes 6
            // to 16 are zeroed, so no bytes from the previous block remain and bit 128 stays
            // clear.
            int length = Math.min(16, dataLength - offset);
            System.arraycopy(data, offset, block, 0, length);
            block[length] = 1;
            if (length != 16) {
                length++;
                Arrays.fill(block, length, 17, (byte) 0);
            }
            // The block is added into the accumulator limb by limb; block[16] shifted by 24 lands
            // at bit 104+24 = 128 in limb 4.
            long m0 = h0 + (readUnsignedIntLE(0, block) >> 0 & 0x3ffffffL);
            long m1 = h1 + (readUnsignedIntLE(3, block) >> 2 & 0x3ffffffL);
            long m2 = h2 + (readUnsignedIntLE(6, block) >> 4 & 0x3ffffffL);
            long m3 = h3 + (readUnsignedIntLE(9, block) >> 6 & 0x3ffffffL);
            long m4 = h4 + (readUnsignedIntLE(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // This multiplies (h + m) by r modulo 2^130-5, one output limb per line, and passes
            // each limb's carry on to the next.
            long d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)));
            long d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 >> 26);
            long d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 >> 26);
            long d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 >> 26);
            long d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 >> 26);
            // The carry out of limb 4 folds back into limb 0 times 5, and limb 0's own overflow
            // goes into limb 1, so h stays only partly reduced between blocks.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            h0 = carry & 0x3ffffffL;
            offset += 16;
            h4 = d4 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h2 = d2 & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // After the last block, h1 may exceed 26 bits, so the carries are propagated once more,
        // again folding limb 4's overflow times 5 into limb 0. An empty message skips the loop and
        // leaves h at zero, so the tag equals s, which is key bytes 16 to 31.
        long t2 = h2 + (h1 >> 26);
        long g2 = t2 & 0x3ffffffL;
        long t3 = h3 + (t2 >> 26);
        long g3 = t3 & 0x3ffffffL;
        long t4 = h4 + (t3 >> 26);
        long g4 = t4 & 0x3ffffffL;
        long t0 = (t4 >> 26) * 5L + h0;
        long g0 = t0 & 0x3ffffffL;
        long g1 = (h1 & 0x3ffffffL) + (t0 >> 26);
        // Compute h + 5 - 2^130 and pick it when it is not negative
        long p0 = g0 + 5L;
        long p1 = (p0 >> 26) + g1;
        long p2 = g2 + (p1 >> 26);
        long p3 = g3 + (p2 >> 26);
        long p4 = g4 + (p3 >> 26) + -67108864L;
        // select is all ones when p4 went negative, meaning h is below 2^130-5 and is kept;
        // otherwise it is all zeros and h minus the modulus is taken. The masks make the choice
        // without a branch.
        long select = p4 >> 63;
        long keep = ~select;
        long f1 = p1 & 0x3ffffffL & keep | g1 & select;
        long f2 = g2 & select | p2 & 0x3ffffffL & keep;
        long f3 = g3 & select | p3 & 0x3ffffffL & keep;
        // The five 26-bit limbs are repacked into 32-bit words covering bits 0-31, 32-63, 64-95
        // and 96-127, and s is added word by word, with each word's overflow carried on through w
        // >> 32.
        long w0 = readUnsignedIntLE(16, key) + ((g0 & select | p0 & 0x3ffffffL & keep | f1 << 26) & 0xffffffffL);
        long w1 = readUnsignedIntLE(20, key) + ((f1 >> 6 | f2 << 20) & 0xffffffffL) + (w0 >> 32);
        long w2 = readUnsignedIntLE(24, key) + ((f3 << 14 | f2 >> 12) & 0xffffffffL) + (w1 >> 32);
        long pad3 = readUnsignedIntLE(28, key);
        byte[] mac = new byte[16];
        writeIntLE(0, w0 & 0xffffffffL, mac);
        writeIntLE(4, w1 & 0xffffffffL, mac);
        writeIntLE(8, w2 & 0xffffffffL, mac);
        // Masking the top word drops any carry out of bit 127, so the tag is (h + s) mod 2^128
        // written little-endian.
        writeIntLE(12, ((f3 >> 18 | (g4 & select | p4 & keep) << 8) & 0xffffffffL) + pad3 + (w2 >> 32) & 0xffffffffL, mac);
        return mac;
    }

    /**
     * Reads the four bytes at off to off+3 as a little-endian unsigned value from 0 to 2^32-1;
     * bytes 01 00 00 80 give 0x80000001.
     */
    public static long readUnsignedIntLE(int off, byte[] bs) {
        return (bs[off] & 255)
                | ((bs[off + 1] & 255) << 8)
                | ((bs[off + 2] & 255) << 16)
                | ((bs[off + 3] & 255) << 24)
                & 4294967295L;
    }

    /**
     * Writes the low 32 bits of n little-endian into off to off+3 and ignores any higher bits; n =
     * 0x01020304 gives the bytes 04 03 02 01.
     */
    public static void writeIntLE(int off, long n, byte[] bs) {
        long r = n;
        for (int i = 0; i < 4; ++i) {
            bs[off + i] = (byte) (r & 255);
            r >>= 8;
        }
    }
}
