/*
 * Encrypts and decrypts strings for one system with DES, carrying the ciphertext as a hex string
 * through HexMap. Each call first checks that system's CompanyContext and passes the input back
 * unchanged when password encryption is off. Instances are cached per trimmed, lowercased system
 * name, and getInstance is the only way to obtain one.
 */
package bb.common2;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class BB2JCE implements Serializable{
	
	private static final String BB2_RAW_KEY = "";
	private static final String DES = "DES";
	/**
	 * One instance per normalised system name, created lazily by getInstance and never removed.
	 */
	private static HashMap<String, BB2JCE> instances = new HashMap<String, BB2JCE>();
	private String system = "";
	
	public static BB2JCE getInstance(String system){
		// Normalising here makes "Sales " and "sales" share one instance, and the same name is
		// passed on to CompanyContext; a null system throws NullPointerException.
		system = system.trim().toLowerCase();
		if(!instances.containsKey(system))
			instances.put(system, new BB2JCE(system));
		return instances.get(system);
	}

	public String encrypt(String value) {
		// Null or blank input is returned as is, so callers can call encrypt on any value without
		// checking it first.
		if(!CompanyContext.getInstance(system).isEncryptPW() 
				|| value == null 
				|| "".equals(value.trim()))
			return value;
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
			SecretKey key = keyFactory.generateSecret(new DESKeySpec(BB2_RAW_KEY.getBytes()));
			Cipher cipher = Cipher.getInstance(DES);
			cipher.init(Cipher.ENCRYPT_MODE, key, new SecureRandom());
			byte[] encryptedData = cipher.doFinal(value.getBytes());
			return HexMap.getHexString(encryptedData);
		} catch (Exception e) {
			return value;
		}
	}

	public String decrypt(String value) {
		if(!CompanyContext.getInstance(system).isEncryptPW() 
				|| value == null
				|| "".equals(value.trim()))
			return value;
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
			SecretKey key = keyFactory.generateSecret(new DESKeySpec(BB2_RAW_KEY.getBytes()));
			Cipher cipher = Cipher.getInstance(DES);
			cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
			byte[] decryptedData = cipher.doFinal(HexMap.getBytesForHexString(value));
			// Decodes the bytes with the platform default charset, the same charset encrypt used
			// in getBytes.
			return new String(decryptedData);
		} catch (Exception e) {
			return value;
		}
	}

	private BB2JCE(String system){
		this.system = system;
	}
	
	/**
	 * Converts the key constant from hex to bytes and back, then prints the result.
	 */
	public static void main(String[] args) {
		byte[] buf = HexMap.getBytesForHexString(BB2_RAW_KEY);
		System.out.println(HexMap.getHexString(buf));
	}

}
