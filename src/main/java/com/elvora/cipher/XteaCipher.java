/*
 * Encrypts bytes with a 32-round TEA-style cipher under a 16-byte key: encrypt validates inputs,
 * loads the key words, packs a length word and the data big-endian into ints, enciphers each pair
 * of words after the length word, and unpacks the whole array to bytes.
 */
package com.elvora.cipher;

public class XteaCipher {
  private static final int DELTA = -1640531527;
  private int[] keyWords;

  public XteaCipher() {
    this.keyWords = new int[4];
  }

  public byte[] encrypt(byte[] data, byte[] key) {
    if (key == null) {
      throw new RuntimeException("Invalid key: Key was null");
    }
    if (key.length < 16) {
      throw new RuntimeException("Invalid key: Length was less than 16 bytes");
    }
    if (data == null) {
      throw new RuntimeException("No data to encrypt!");
    }
    setKey(key);
    // first word holds the data length, followed by the data padded to whole 8-byte blocks
    int[] words = new int[1 + 2 * (data.length / 8 + (data.length % 8 == 0 ? 0 : 1))];
    // For 10 data bytes there are two blocks and five words, giving 20 output bytes whose first
    // four are the plain length.
    words[0] = data.length;
    packBytes(data, words, 1);
    encipherWords(words);
    return unpackBytes(words, 0, words.length * 4);
  }

  /**
   * Reads the first 16 key bytes little-endian into four words; any later key bytes are ignored.
   */
  private void setKey(byte[] key) {
    if (key != null) {
      this.keyWords = new int[4];
      int i = 0;
      int j = 0;
      while (j < 4) {
        int[] words = this.keyWords;
        int k = i + 1;
        int m = 0xFF & key[i];
        i = k + 1;
        int n = m | (0xFF & key[k]) << 8;
        k = i + 1;
        m = n | (0xFF & key[i]) << 16;
        i = k + 1;
        words[j] = (m | (0xFF & key[k]) << 24);
        j += 1;
      }
    }
  }

  void encipherWords(int[] words) {
    assert (0x1 == words.length % 2);
    // Starts at 1 so the length word stays plain; the odd-length assert lets the remaining words
    // pair up.
    int i = 1;
    while (i < words.length) {
      int j = words[i];
      int k = words[(i + 1)];
      int m = 0;
      int n = 32;
      while (n > 0) {
        m = DELTA + m;
        // Since + binds tighter than ^, this adds ((k<<4)+key0)^k, (k>>>5)^sum and key1.
        j += ((k << 4) + this.keyWords[0] ^ k) + (k >>> 5 ^ m) + this.keyWords[1];
        k += ((j << 4) + this.keyWords[2] ^ j) + (j >>> 5 ^ m) + this.keyWords[3];
        n -= 1;
      }
      words[(i++)] = j;
      words[(i++)] = k;
    }
  }

  void packBytes(byte[] bytes, int[] words, int offset) {
    assert (offset + bytes.length / 4 <= words.length);
    // Only the word about to be filled is zeroed, so padding words rely on the zeroed allocation.
    words[offset] = 0;
    int i = 24;
    int j = 0;
    while (j < bytes.length) {
      words[offset] |= (0xFF & bytes[j]) << i;
      if (i == 0) {
        offset++;
        if (offset < words.length)
          words[offset] = 0;
        i = 24;
      } else {
        i -= 8;
      }
      j += 1;
    }
  }

  byte[] unpackBytes(int[] words, int offset, int length) {
    assert (length <= 4 * (words.length - offset));
    byte[] bytes = new byte[length];
    int i = 0;
    int j = 0;
    while (j < length) {
      // Shifts of 24, 16, 8 and 0 take bytes most-significant first; the mask drops sign bits from
      // >>.
      bytes[j] = ((byte) (0xFF & words[offset] >> 24 - i * 8));
      i += 1;
      if (i == 4) {
        offset++;
        i = 0;
      }
      j += 1;
    }
    return bytes;
  }
}
