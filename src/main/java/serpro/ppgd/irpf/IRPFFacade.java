package serpro.ppgd.irpf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dividas.Dividas;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.Resumo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Guarda as declarações em disco, um arquivo XML por CPF na pasta de dados (a propriedade
 * "aplicacao.pasta.dados", ou ~/.ppgd/declaracoes), e dá acesso à declaração aberta.
 */
public class IRPFFacade {

	public static final String PROPRIEDADE_PASTA = "aplicacao.pasta.dados";
	private static final String EXTENSAO = ".xml";
	private static final String EXTENSAO_BACKUP = ".bkp";

	/**
	 * All state below is static, so every user of the instance shares the same cache and open
	 * declaration.
	 */
	private static final IRPFFacade instancia = new IRPFFacade();
	/** Declarações já lidas, por CPF. */
	private static final Map<String, DeclaracaoIRPF> declaracoes = new HashMap<String, DeclaracaoIRPF>();
	/**
	 * Cleared whenever the files may have changed: on save, delete and cache toggle.
	 */
	private static ColecaoIdDeclaracao listaGuardada;
	/**
	 * When false, every listing rereads the folder.
	 */
	private static boolean cacheIdDeclaracao;

	private DeclaracaoIRPF declaracaoAberta;

	public static IRPFFacade getInstancia() {
		return instancia;
	}

	// --- arquivos

	/** A pasta em que as declarações são gravadas. */
	public static File getPasta() {
		String pasta = FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_PASTA);
		// A property made only of spaces falls back to the default folder.
		return pasta != null && !pasta.trim().isEmpty() ? new File(pasta) : new File(UtilitariosArquivo.getPathUsuario(), "declaracoes");
	}

	static File getArquivoDeclaracao(String cpf) {
		// The file name is the CPF text exactly as given; callers pass the unformatted CPF.
		return new File(getPasta(), cpf + EXTENSAO);
	}

	// --- operações sobre as declarações gravadas

	public static boolean existeDeclaracao(String cpf) {
		return getArquivoDeclaracao(cpf).exists();
	}

	/** Cria e grava uma declaração vazia para o identificador. */
	public static void criarDeclaracao(IdentificadorDeclaracao id) {
		// An empty exercise is filled with the current EXERCICIO before the declaration is built.
		if (id.getExercicio().isVazio()) {
			id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		}
		DeclaracaoIRPF declaracao = new DeclaracaoIRPF(id);
		declaracao.getContribuinte().getDeclaracaoRetificadora()
				.setConteudo(id.isRetificadora() ? Contribuinte.RETIFICADORA : Contribuinte.ORIGINAL);
		// Calculations are bound before saving and caching, as they are after reading.
		declaracao.adicionaObservadoresCalculosLate();
		declaracoes.put(id.getCpf().naoFormatado(), declaracao);
		instancia.salvarDeclaracao(declaracao);
	}

	/** Apaga a declaração do CPF e a sua cópia de segurança. */
	public static void excluirDeclaracao(String cpf) {
		// Delete results are ignored, so missing files are not an error.
		getArquivoDeclaracao(cpf).delete();
		new File(getArquivoDeclaracao(cpf).getPath() + EXTENSAO_BACKUP).delete();
		declaracoes.remove(cpf);
		listaGuardada = null;
	}

	public static void excluirDeclaracao(IdentificadorDeclaracao id) {
		excluirDeclaracao(id.getCpf().naoFormatado());
	}

	/** Os identificadores de todas as declarações gravadas. */
	public static ColecaoIdDeclaracao getListaIdDeclaracoes() {
		if (cacheIdDeclaracao && listaGuardada != null) {
			return listaGuardada;
		}
		ColecaoIdDeclaracao lista = new ColecaoIdDeclaracao();
		// listFiles gives null when the folder does not exist, which yields an empty list. Backups
		// end in ".bkp", so they are not listed.
		File[] arquivos = getPasta().listFiles((pasta, nome) -> nome.endsWith(EXTENSAO));
		for (int i = 0; arquivos != null && i < arquivos.length; i++) {
			try {
				lista.itens().add(lerIdentificador(arquivos[i]));
			} catch (HashInvalidoException e) {
				// arquivo que não confere entra só com o CPF: ao abri-lo, oferece-se a cópia de segurança
				IdentificadorDeclaracao id = new IdentificadorDeclaracao();
				// The CPF is the file name without ".xml", for example "abc.xml" gives "abc".
				id.getCpf().setConteudo(arquivos[i].getName().substring(0, arquivos[i].getName().length() - EXTENSAO.length()));
				lista.itens().add(id);
			}
		}
		// Stored even with caching off; it is reused only while caching is on.
		listaGuardada = lista;
		return lista;
	}

	/** O cabeçalho do arquivo de declaração dado; HashInvalidoException se o arquivo não confere. */
	public static IdentificadorDeclaracao lerIdentificador(File arquivo) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		// Only children named identificadorDeclaracao are read. Several such children are read
		// into the same identifier in order.
		for (Node n = DeclaracaoXML.raiz(arquivo).getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals("identificadorDeclaracao")) {
				DeclaracaoXML.le(id, (Element) n);
			}
		}
		return id;
	}

	/** Esquece as declarações já lidas (menos a aberta) e a lista de identificadores. */
	public static void limpaCacheDeclaracoes() {
		declaracoes.clear();
		listaGuardada = null;
		// The open declaration is kept, so later lookups return the same object.
		if (instancia.declaracaoAberta != null) {
			declaracoes.put(instancia.declaracaoAberta.getIdentificadorDeclaracao().getCpf().naoFormatado(),
					instancia.declaracaoAberta);
		}
	}

	/** Enquanto ligado, getListaIdDeclaracoes devolve a lista já lida. */
	public static void setCacheIdDeclaracao(boolean b) {
		cacheIdDeclaracao = b;
		listaGuardada = null;
	}

	/** Abre a declaração gravada do identificador; HashInvalidoException se o arquivo não confere. */
	public static void abreDeclaracao(IdentificadorDeclaracao id) {
		abreDeclaracao(instancia.recuperarDeclaracaoIRPF(id.getCpf().naoFormatado()));
	}

	public static void abreDeclaracao(DeclaracaoIRPF declaracao) {
		// The access date changes only in memory and reaches the file on the next save. It sets
		// the order of ColecaoIdDeclaracao.recuperarLista.
		declaracao.getIdentificadorDeclaracao().getDataUltimoAcesso().setConteudo(new Date());
		declaracoes.put(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado(), declaracao);
		instancia.declaracaoAberta = declaracao;
	}

	// --- operações da instância

	public boolean existeDeclaracoes() {
		return !getListaIdDeclaracoes().itens().isEmpty();
	}

	/** A declaração do CPF, lida do disco na primeira vez. */
	public DeclaracaoIRPF recuperarDeclaracaoIRPF(String cpf) {
		DeclaracaoIRPF declaracao = declaracoes.get(cpf);
		if (declaracao == null) {
			declaracao = DeclaracaoXML.ler(getArquivoDeclaracao(cpf));
			// Calculations are bound only after the full read, so reading does not recompute at
			// every field.
			declaracao.adicionaObservadoresCalculosLate();
			declaracoes.put(cpf, declaracao);
		}
		return declaracao;
	}

	public void salvarDeclaracao(DeclaracaoIRPF declaracao) {
		// The list cache is cleared only when writing succeeds. Failures surface as
		// IllegalStateException.
		try {
			DeclaracaoXML.gravar(declaracao, getArquivoDeclaracao(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado()));
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível gravar a declaração: " + e.getMessage(), e);
		}
		listaGuardada = null;
	}

	public void salvarDeclaracao(String cpf) {
		salvarDeclaracao(recuperarDeclaracaoIRPF(cpf));
	}

	public void salvarDeclaracaoAberta() {
		// Requires an open declaration.
		salvarDeclaracao(declaracaoAberta);
	}

	/** Copia o arquivo gravado da declaração para a sua cópia de segurança. */
	public void fazerBackup(IdentificadorDeclaracao id) {
		File arquivo = getArquivoDeclaracao(id.getCpf().naoFormatado());
		try {
			// Overwrites any earlier backup. Fails if the declaration was never saved.
			Files.copy(arquivo.toPath(), new File(arquivo.getPath() + EXTENSAO_BACKUP).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Não foi possível copiar a declaração: " + e.getMessage(), e);
		}
	}

	/** Volta o arquivo dado à sua cópia de segurança. */
	public void restaurarBackup(String pathArquivo) throws BackupInexistenteException {
		File backup = new File(pathArquivo + EXTENSAO_BACKUP);
		if (!backup.exists()) {
			throw new BackupInexistenteException(backup.getPath());
		}
		try {
			Files.copy(backup.toPath(), new File(pathArquivo).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Não foi possível restaurar a declaração: " + e.getMessage(), e);
		}
		// Drops cached declarations for this file, so the next retrieval reads the restored copy.
		// Paths are compared as exact strings.
		declaracoes.values().removeIf(d -> d.getIdentificadorDeclaracao().getPathArquivo().getPath().equals(pathArquivo));
	}

	/** A declaração aberta foi fechada: deixa de ser guardada como aberta. */
	public void fecharDeclaracao() {
		// The declaration stays in the cache and is not saved here.
		declaracaoAberta = null;
	}

	public boolean isDeclaracaoAberta() {
		return declaracaoAberta != null;
	}

	public DeclaracaoIRPF getDeclaracao() {
		return declaracaoAberta;
	}

	public IdentificadorDeclaracao getIdDeclaracaoAberto() {
		return declaracaoAberta == null ? null : declaracaoAberta.getIdentificadorDeclaracao();
	}

	// --- atalhos para a declaração aberta

	public AtividadeRural getAtividadeRural() {
		// These shortcuts require an open declaration.
		return declaracaoAberta.getAtividadeRural();
	}

	public Bens getBens() {
		return declaracaoAberta.getBens();
	}

	public Dividas getDividas() {
		return declaracaoAberta.getDividas();
	}

	public Doacoes getDoacoes() {
		return declaracaoAberta.getDoacoes();
	}

	public GanhosDeCapital getGanhosDeCapital() {
		return declaracaoAberta.getGanhosDeCapital();
	}

	public MoedaEstrangeira getMoedaEstrangeira() {
		return declaracaoAberta.getMoedaEstrangeira();
	}

	public Pagamentos getPagamentos() {
		return declaracaoAberta.getPagamentos();
	}

	public RendIsentos getRendIsentos() {
		return declaracaoAberta.getRendIsentos();
	}

	public RendTributacaoExclusiva getRendTributacaoExclusiva() {
		return declaracaoAberta.getRendTributacaoExclusiva();
	}

	public Resumo getResumo() {
		return declaracaoAberta.getResumo();
	}

	/** Na declaração completa aberta, se os rendimentos tributáveis são menores que as deduções. */
	public boolean isTotalRendimentosMenorQueTotalDeducoes() {
		ModeloCompleta completa = declaracaoAberta.getModeloCompleta();
		// Strictly less: equal totals give false.
		return completa.getTotalRendimentos().comparacao("<", completa.getTotalDeducoes());
	}
}
