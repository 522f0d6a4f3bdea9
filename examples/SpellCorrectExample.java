import com.seldatix.queryConvert.spellcorrect.SpellCorrector;

/**
 * SpellCorrector 사용 예 : java -cp target/classes examples/SpellCorrectExample.java HOME word...
 * HOME/resources/queryConvert 의 model.dic, initial.dic 을 읽는다.
 */
public class SpellCorrectExample {
	public static void main(String[] args) {
		SpellCorrector corrector = new SpellCorrector(args[0]);
		for (int i = 1; i < args.length; i++) {
			System.out.println(args[i] + "\t" + corrector.spellCorrect(args[i], 3));
		}
	}
}
