/*
 * Stores, finds and deletes beneficiary JPEG images in the app's private files directory, and
 * formats beneficiary-related strings. Every image path is built from the files directory,
 * "/beneficiary", a dateTime key and ".jpg", so saveImage, hasImage, deleteBeneficiaryImage and
 * getImageUri all address the same file for the same key. saveImage decodes the source through
 * decodeSampledBitmap, which reads the bounds first and then uses calculateInSampleSize to shrink
 * the bitmap before it is re-encoded as JPEG; saveImageAsync runs that on a new thread. The phone
 * helpers treat the two characters at indexes 4 and 5 of a number as an operator prefix.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

import app.cards.TextBuilder;

public class BeneficiaryImages
{
	/**
	 * Returns a power of two that keeps both halved dimensions at or above 100 px after division.
	 * Example 800x600: h2=400, w2=300; s=1 passes, so s=2; 200 and 150 pass, so s=4; 100 and 75
	 * fail, so the result is 4 and the image decodes near 200x150. If both sides are 100 or less,
	 * the result is 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options)
	{
		int h = options.outHeight;
		int w = options.outWidth;
		int s = 1;
		if (h > 100 || w > 100)
		{
			int h2 = h / 2;
			int w2 = w / 2;
			while (h2 / s >= 100 && w2 / s >= 100)
			{
				s *= 2;
			}
		}
		return s;
	}

	/**
	 * Returns true only when the file existed and was removed; a missing file gives false.
	 */
	public static boolean deleteBeneficiaryImage(Context context, String dateTime)
	{
		File file = new File(context.getFilesDir() + "/beneficiary" + dateTime + ".jpg");
		if (file.exists())
		{
			return file.delete();
		}
		return false;
	}

	/**
	 * Each insert makes the builder one character longer, so a step of 5 lands after the next four
	 * original characters. Example "12345678": a space goes in at 4, giving "1234 5678" (length
	 * 9); i=9 is not below 9, so the loop stops and no trailing space is added. A null argument
	 * gives "".
	 */
	public static String groupEveryFour(String number)
	{
		if (number == null)
		{
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder(number);
		for (int i = 4; i < stringBuilder.length(); i += 5)
		{
			stringBuilder.insert(i, " ");
		}
		return new String(stringBuilder);
	}

	/**
	 * Maps the characters at indexes 4 and 5 to an operator name string resource. For input
	 * "abcd50xyz" the prefix is "50". Input shorter than six characters gives a short or empty
	 * prefix that falls to default. A null argument makes the prefix null, and a switch on a null
	 * String throws, so callers must pass a non-null value.
	 */
	public static String getOperatorName(Context context, String phoneNumberPrefix)
	{
		String operatorPrefix = StringUtils.substring(phoneNumberPrefix, 4, 6);

		switch (operatorPrefix)
		{
			case "05":
			{
				return context.getString(R.string.operator_name_05);
			}
			case "10":
			{
				return context.getString(R.string.operator_name_10);
			}
			case "15":
			{
				return context.getString(R.string.operator_name_15);
			}
			case "20":
			{
				return context.getString(R.string.operator_name_20);
			}
			case "30":
			{
				return context.getString(R.string.operator_name_30);
			}
			case "36":
			{
				return context.getString(R.string.operator_name_36);
			}
			case "40":
			{
				return context.getString(R.string.operator_name_40);
			}
			case "45":
			{
				return context.getString(R.string.operator_name_45);
			}
			case "50":
			{
				return context.getString(R.string.operator_name_50);
			}
			case "55":
			{
				return context.getString(R.string.operator_name_55);
			}
			case "60":
			{
				return context.getString(R.string.operator_name_60);
			}
			case "65":
			{
				return context.getString(R.string.operator_name_65);
			}
			case "71":
			{
				return context.getString(R.string.operator_name_71);
			}
			case "73":
			{
				return context.getString(R.string.operator_name_73);
			}
			case "75":
			{
				return context.getString(R.string.operator_name_75);
			}
			case "76":
			{
				return context.getString(R.string.operator_name_76);
			}
			case "78":
			{
				return context.getString(R.string.operator_name_78);
			}
			case "79":
			{
				return context.getString(R.string.operator_name_79);
			}
			case "80":
			{
				return context.getString(R.string.operator_name_80);
			}
			case "81":
			{
				return context.getString(R.string.operator_name_81);
			}
			case "82":
			{
				return context.getString(R.string.operator_name_82);
			}
			case "83":
			{
				return context.getString(R.string.operator_name_83);
			}
			case "84":
			{
				return context.getString(R.string.operator_name_84);
			}
			case "85":
			{
				return context.getString(R.string.operator_name_85);
			}
			case "86":
			{
				return context.getString(R.string.operator_name_86);
			}
			case "87":
			{
				return context.getString(R.string.operator_name_87);
			}
			case "88":
			{
				return context.getString(R.string.operator_name_88);
			}
			case "90":
			{
				return context.getString(R.string.operator_name_90);
			}
			case "91":
			{
				return context.getString(R.string.operator_name_91);
			}
			case "92":
			{
				return context.getString(R.string.operator_name_92);
			}
			case "93":
			{
				return context.getString(R.string.operator_name_93);
			}
			case "95":
			{
				return context.getString(R.string.operator_name_95);
			}
			// Any prefix without a case gives an empty string rather than a resource.
			default:
			{
				return "";
			}
		}
	}

	/**
	 * The local starts empty, so only the name check decides. The result is the first character of
	 * the name plus the first character of the first non-empty later word. Example "Ana  Lee"
	 * splits into ["Ana", "", "Lee"]; the empty piece is skipped, giving "AL". A null or empty
	 * name gives "".
	 */
	public static String getInitials(Beneficiary beneficiary)
	{
		String phoneNumber = "";
		if (StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(beneficiary.getName()))
		{
			phoneNumber = String.valueOf(beneficiary.getName().charAt(0));
			String[] split = beneficiary.getName().split(" ");
			for (int i = 1; i < split.length; i++)
			{
				if (split[i].length() > 0)
				{
					phoneNumber = new StringBuilder().append(phoneNumber).append("").append(split[i].charAt(0)).toString();
					break;
				}
			}
		}
		return phoneNumber;
	}

	public static String getImageUri(Context context, String dateTime)
	{
		return TextBuilder.start("file://").append(context.getFilesDir()).append("/beneficiary").append(dateTime).append(".jpg").toString();
	}

	/**
	 * True only for the prefix "73"; a null number gives a null prefix, which indexOf does not
	 * find, so the result is false.
	 */
	public static boolean isSpecialPrefix(String phoneNumber)
	{
		List<String> operators = Arrays.asList("73");
		String prefix = StringUtils.substring(phoneNumber, 4, 6);
		return operators.indexOf(prefix) != -1;
	}

	public static boolean hasImage(Context context, String dateTime)
	{
		File file = new File(context.getFilesDir() + "/beneficiary" + dateTime + ".jpg");
		return file.exists();
	}

	/**
	 * Holds the same 32 prefixes that getOperatorName has cases for, so a true result here means
	 * getOperatorName picks a resource instead of default. Keep the two in step.
	 */
	public static boolean isKnownPrefix(String phoneNumber)
	{
		List<String> operators = Arrays.asList("73", "10", "45", "65", "05", "55", "20", "40", "50", "80", "30", "15", "60", "90", "95", "71", "75", "76", "81", "85", "86", "82", "83", "84", "87", "88", "91", "36", "79", "93", "78", "92");

		String prefix = StringUtils.substring(phoneNumber, 4, 6);

		return operators.indexOf(prefix) != -1;
	}

	/**
	 * Decodes the file at path with downsampling and writes it over the key's image file as JPEG.
	 * All exceptions are swallowed, so the caller cannot tell success from failure.
	 */
	public static void saveImage(Context context, String dateTime, String path)
	{
		File filePath = new File(context.getFilesDir() + "/beneficiary" + dateTime + ".jpg");
		FileOutputStream fileOutputStream = null;
		try
		{
			Bitmap bitmap = decodeSampledBitmap(path);
			if (bitmap == null)
			{
				// Returning here still runs the finally block; closing the never-opened stream
				// throws there, and the inner catch absorbs it.
				return;
			}
			if (!filePath.exists())
			{
				filePath.createNewFile();
			}
			fileOutputStream = new FileOutputStream(filePath);
			// Quality 100 is the highest JPEG setting, so size is cut only by the sampling in
			// decodeSampledBitmap.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		finally
		{
			try
			{
				fileOutputStream.close();
			}
			catch (Exception e2)
			{
				e2.getMessage();
			}
		}
	}

	/**
	 * Makes two passes. The first, with inJustDecodeBounds, fills outWidth and outHeight without
	 * allocating pixels. The second decodes with the computed sample size. Returns null when the
	 * file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(String path)
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		o.inSampleSize = calculateInSampleSize(o);
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, o);
	}

	/**
	 * Offers no callback, so hasImage may return false until the thread finishes. The imageUrl
	 * argument becomes saveImage's source path.
	 */
	public static void saveImageAsync(final Context context, final String imageUrl, String dateTime)
	{
		new Thread(() -> saveImage(context, dateTime, imageUrl)).start();
	}
}
