package com.elvora.cipher;

public class XorObfuscator
{
  private static final int keyLength;
  private static final String key = "\u00017954ndsfjkhaklfdjkl4e798\t4 .\"~154f\njhfkhg87498htQQ42293";
  
  public static byte[] xorBytes(byte[] bytes)
  {
    byte[] result = new byte[bytes.length];
    
    int i = 0;
    int x = keyLength / 3;
    for (int j = bytes.length; i < j; x++) {
      byte b = bytes[i];
      result[i] = ((byte)(0xFF & (byte)key.charAt(x % keyLength) ^ b));
    
      i += 1;
    }
    
    return result;
  }
  
  static
  {
    keyLength = key.length();
  }
}
