package serpro.ppgd.irpf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Grava e lê a declaração em XML. A raiz é "classe"; cada atributo Informacao ou ObjetoNegocio de
 * um objeto é um elemento com o nome do atributo; um Informacao guarda o texto não formatado; os
 * itens de uma coleção são elementos "item". O atributo "hash" da raiz confere o conteúdo.
 */
final class DeclaracaoXML {

	static final String RAIZ = "classe";
	static final String ITEM = "item";
	private static final String HASH = "hash";

	private DeclaracaoXML() {
	}

	static void gravar(DeclaracaoIRPF declaracao, File arquivo) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element raiz = doc.createElement(RAIZ);
		doc.appendChild(raiz);
		escreve(declaracao, raiz);
		// The hash is taken only after the whole tree is written. Attributes are not hashed, so
		// setting this attribute does not change the digest.
		raiz.setAttribute(HASH, hash(raiz));
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		// Creates the data folder on the first save.
		arquivo.getParentFile().mkdirs();
		t.transform(new DOMSource(doc), new StreamResult(arquivo));
	}

	private static void escreve(ObjetoNegocio objeto, Element elemento) {
		Document doc = elemento.getOwnerDocument();
		for (Map.Entry<String, Object> parte : objeto.getPartesPorNome().entrySet()) {
			// Parts that refer back to the declaration are skipped. Writing them would recurse
			// into the whole declaration again.
			if (parte.getValue() instanceof DeclaracaoIRPF) {
				continue;
			}
			Element filho = doc.createElement(parte.getKey());
			elemento.appendChild(filho);
			if (parte.getValue() instanceof Informacao) {
				filho.setTextContent(((Informacao) parte.getValue()).naoFormatado());
			} else {
				escreve((ObjetoNegocio) parte.getValue(), filho);
			}
		}
		// Items are written after the named parts, each as an "item" element. Reading rebuilds
		// them through instanciaNovoObjeto.
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				Element filho = doc.createElement(ITEM);
				elemento.appendChild(filho);
				escreve((ObjetoNegocio) item, filho);
			}
		}
	}

	/** A raiz do arquivo, depois de conferir o hash; HashInvalidoException se não confere ou não se lê. */
	static Element raiz(File arquivo) {
		try {
			Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo).getDocumentElement();
			// Both the root name and the hash must match. Any parse failure or mismatch ends in
			// HashInvalidoException with the file path.
			if (RAIZ.equals(raiz.getTagName()) && raiz.getAttribute(HASH).equals(hash(raiz))) {
				return raiz;
			}
		} catch (Exception e) {
			// arquivo ilegível: tratado como corrompido abaixo
		}
		throw new HashInvalidoException(arquivo.getPath());
	}

	static DeclaracaoIRPF ler(File arquivo) {
		Element raiz = raiz(arquivo);
		IdentificadorDeclaracao identificador = new IdentificadorDeclaracao();
		// Calculations are not bound here. The caller must call adicionaObservadoresCalculosLate
		// after reading.
		DeclaracaoIRPF declaracao = new DeclaracaoIRPF(identificador);
		le(declaracao, raiz);
		return declaracao;
	}

	/** Preenche o objeto com o conteúdo do elemento. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void le(ObjetoNegocio objeto, Element elemento) {
		Map<String, Object> partes = objeto.getPartesPorNome();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element filho = (Element) n;
			// Unknown tag names are ignored. "item" is read only when this object is a collection.
			Object parte = partes.get(filho.getTagName());
			if (parte instanceof Informacao) {
				((Informacao) parte).setConteudo(filho.getTextContent());
			} else if (parte instanceof ObjetoNegocio && !(parte instanceof DeclaracaoIRPF)) {
				le((ObjetoNegocio) parte, filho);
			} else if (objeto instanceof Colecao && ITEM.equals(filho.getTagName())) {
				Colecao colecao = (Colecao) objeto;
				// Items are created and added in file order.
				ObjetoNegocio item = colecao.instanciaNovoObjeto();
				le(item, filho);
				colecao.add(item);
			}
		}
	}

	/** SHA-256 dos caminhos e textos de todas as folhas, na ordem do documento. */
	private static String hash(Element raiz) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		acumula(md, raiz, "");
		return HexFormat.of().formatHex(md.digest());
	}

	private static void acumula(MessageDigest md, Element elemento, String caminho) {
		String meuCaminho = caminho + "/" + elemento.getTagName();
		boolean folha = true;
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			// An element is a leaf only if it has no element children. Text inside non-leaf
			// elements, such as indentation, never reaches the digest.
			if (n instanceof Element) {
				folha = false;
				acumula(md, (Element) n, meuCaminho);
			}
		}
		if (folha) {
			// One line per leaf, for example "/classe/a/b=x\n". An empty leaf still adds
			// "/classe/a/b=\n". Reordering items changes the hash.
			md.update((meuCaminho + "=" + elemento.getTextContent() + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}
}
