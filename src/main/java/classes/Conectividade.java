package classes;

import java.io.File;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.Collections;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SortOrder;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.Validador;

/**
 * O modo em que o programa está trabalhando e utilidades das telas: 0 normal, 1 navegando até
 * uma pendência (o painel não toma o foco), 2 automático (uma recuperação na nuvem está
 * preenchendo a declaração, sem o usuário).
 */
public final class Conectividade {

	/** Evento do encerramento do programa. */
	public static final int ENCERRAMENTO = 1;

	private static final int MODO_NORMAL = 0;
	private static final int MODO_AUTOMATICO = 2;

	/**
	 * Volatile, so a mode set on one thread is seen at once by the others.
	 */
	private static volatile int modo = MODO_NORMAL;

	private Conectividade() {
	}

	public static int getModo() {
		return modo;
	}

	public static void definirModo(int novoModo) {
		modo = novoModo;
	}

	public static void setEstado(int novoModo) {
		definirModo(novoModo);
	}

	public static boolean isModoAutomatico() {
		return modo == MODO_AUTOMATICO;
	}

	/** Avisa um evento do programa: no encerramento, o modo volta ao normal. */
	public static void notificar(int evento) {
		// Any other event leaves the mode unchanged.
		if (evento == ENCERRAMENTO) {
			definirModo(MODO_NORMAL);
		}
	}

	/**
	 * Há como falar com o serviço on-line: ele está nesta máquina (o endereço da propriedade
	 * "nuvem.endereco" é local, como o do substituto de testes) ou há alguma interface de rede
	 * ligada além da local. Não consulta nenhum endereço de fora.
	 */
	public static boolean possuiConexaoInternet() {
		try {
			String endereco = FabricaUtilitarios.getProperties().getProperty("nuvem.endereco");
			if (endereco != null) {
				String host = new URI(endereco.trim()).getHost();
				// Only literal addresses or localhost pass, so getByName is never asked to look up
				// an arbitrary host name.
				if (host != null && host.matches("[0-9.]+|localhost|\\[?[0-9a-fA-F:]+\\]?")
						&& InetAddress.getByName(host).isLoopbackAddress()) {
					return true;
				}
			}
			// Any active interface other than loopback counts as connected; nothing is sent to
			// check it.
			for (NetworkInterface rede : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (rede.isUp() && !rede.isLoopback()) {
					return true;
				}
			}
		} catch (Exception e) {
			// Sem como saber: trata-se como sem conexão
		}
		return false;
	}

	// --- documentos impressos: nomes dos arquivos e o registro do que foi emitido

	/** O nome do arquivo de um relatório (ver NomeArquivoRelatorio). */
	public static String montarNomeArquivo(String cpf, String tipo, String sufixo, String complemento) {
		return NomeArquivoRelatorio.gerar(cpf, tipo, sufixo, complemento);
	}

	/** O caminho do PDF de um relatório na pasta dos relatórios. */
	public static String geraArquivo(String cpf, String tipo, String sufixo, String complemento) {
		return Relatorio.arquivoPdf(montarNomeArquivo(cpf, tipo, sufixo, complemento)).getPath();
	}

	/** O identificador de um documento emitido, como "52998224725-origi-darfeca". */
	public static String montaEvento(String cpf, String tipo, String sufixo, String complemento) {
		// A null complemento adds nothing, so the identifier never ends with "-".
		return cpf + "-" + tipo + "-" + sufixo + (complemento == null ? "" : "-" + complemento);
	}

	/** O identificador do DARF de uma quota, como "52998224725-origi-darf-2". */
	public static String montarIdentificador(String cpf, String tipo, String quota) {
		return montaEvento(cpf, tipo, "darf", quota);
	}

	/** Anota no registro de documentos emitidos (eventos.txt na pasta do usuário) o documento dado. */
	public static void registrar(String identificador) {
		File registro = new File(UtilitariosArquivo.getPathUsuario(), "eventos.txt");
		// One line per entry: the time stamp, a space and the identifier.
		String linha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " " + identificador
				+ System.lineSeparator();
		try {
			// CREATE with APPEND creates the file on first use and otherwise adds to its end.
			Files.write(registro.toPath(), linha.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
		} catch (IOException e) {
			// A failure is only logged, so the caller is not interrupted.
			LogPPGD.erro("Não foi possível anotar o documento " + identificador + ": " + e.getMessage());
		}
	}

	public static void registraEvento(String evento) {
		registrar(evento);
	}

	public static void registraArquivo(String caminho) {
		// Only the file name is recorded, without its folder.
		registrar(new File(caminho).getName());
	}

	/** Troca a opção de tributação da declaração: completa passa a simplificada e vice-versa. */
	public static void alterarTipoDeclaracao(DeclaracaoIRPF declaracao) {
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		// Anything other than completa, including an unset type, becomes completa.
		id.getTipoDeclaracao().setConteudo(id.isCompleta() ? IdentificadorDeclaracao.SIMPLIFICADA
				: IdentificadorDeclaracao.COMPLETA);
	}

	/** O texto repetido vezes vezes (máscaras de campo: "*" repetido pelo número de dígitos). */
	public static String repetir(String texto, int vezes) {
		// Negative counts give an empty string, since String.repeat rejects them; repetir("*", 3)
		// is "***".
		return texto.repeat(Math.max(vezes, 0));
	}

	public static String repete(String texto, int vezes) {
		return repetir(texto, vezes);
	}

	/** Multiplica uma comparação: 1 em ordem crescente, -1 decrescente, 0 sem ordem. */
	public static int fatorOrdem(SortOrder ordem) {
		if (ordem == SortOrder.ASCENDING) {
			return 1;
		}
		// UNSORTED and null both give 0.
		return ordem == SortOrder.DESCENDING ? -1 : 0;
	}

	public static int fatorOrdenacao(SortOrder ordem) {
		return fatorOrdem(ordem);
	}

	/**
	 * Se o nome do arquivo é o de um demonstrativo exportado pelo programa Ganhos de Capital do
	 * ano-base (CPF-ddmm-ddmm-GCAP-...), com CPF válido.
	 */
	public static boolean isArquivoGcapValido(File arquivo) {
		return isNomeComCpfValido(arquivo, "\\d{11}-\\d{4}-\\d{4}" + ImportadorGanhosCapital.NOME_ARQUIVO_PADRAO);
	}

	/**
	 * Se o nome do arquivo é o de um demonstrativo exportado pelo programa Ganhos de Capital em
	 * Moeda Estrangeira do ano-base (CPF-GCME-...), com CPF válido.
	 */
	public static boolean isArquivoMoedaEstrangeiraValido(File arquivo) {
		return isNomeComCpfValido(arquivo, "\\d{11}" + AcaoPadrao.NOME_ARQUIVO_PADRAO);
	}

	/** O nome casa com o padrão (sem diferença de maiúsculas) e começa por um CPF válido. */
	private static boolean isNomeComCpfValido(File arquivo, String padrao) {
		String nome = arquivo == null ? "" : arquivo.getName();
		// A null file becomes "", which fails the match; any matching name starts with 11 digits
		// for substring. A null result from validarCPF counts as valid.
		return nome.matches("(?i)" + padrao) && Validador.validarCPF(nome.substring(0, 11)) == null;
	}
}
