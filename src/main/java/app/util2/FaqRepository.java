/*
 * Singleton that holds a FAQ list supplied through setFaqs. Lookups by id and by priority scan
 * that list in order.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lib.ibm.model.Faq;

public class FaqRepository
{
	public static FaqRepository instance;
	public List<Faq> faqs = new ArrayList<>();

	private FaqRepository()
	{
	}

	public static FaqRepository getInstance()
	{
		if (instance == null)
		{
			instance = new FaqRepository();
		}
		return instance;
	}

	/**
	 * Objects.equals tolerates null ids. When nothing matches, a new empty Faq is returned instead
	 * of null.
	 */
	public Faq getFaqById(String faqId)
	{
		for (Faq faq : faqs)
		{
			if (Objects.equals(faqId, faq.getId()))
			{
				return faq;
			}
		}
		return new Faq();
	}

	/**
	 * Keeps the FAQs whose priority equals category, in list order, in a new list; an empty result
	 * is an empty list.
	 */
	public List<Faq> getFaqsByCategory(int category)
	{
		List<Faq> filteredFaqs = faqs;
		List<Faq> faqsOfCategory = new ArrayList<>();
		if (filteredFaqs != null)
		{
			Iterator iter = filteredFaqs.iterator();
			while (true)
			{
				if (!iter.hasNext())
				{
					break;
				}
				Faq f = (Faq) iter.next();
				if (Objects.equals(category, f.getPriority()))
				{
					faqsOfCategory.add(f);
				}
			}
		}
		return faqsOfCategory;
	}

	public List<Faq> getFaqs()
	{
		return faqs;
	}

	public void setFaqs(List<Faq> faqs)
	{
		// Null is replaced with an empty list. Other lists are stored without copying, so the
		// caller's later changes show here.
		if (faqs == null)
		{
			faqs = new ArrayList<>();
		}
		this.faqs = faqs;
	}
}
